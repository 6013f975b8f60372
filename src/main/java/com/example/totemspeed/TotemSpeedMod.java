/*
 * Times how long each player takes to switch the item in the slot read by method_6079 to
 * class_1802.field_8288, measured from the previous change of that slot, and reports it.
 * onClientTick runs every client tick: it updates the local player's own track, then tracks every
 * player in the world and reports those within the radius to chat, session statistics and the
 * centred alert. Own timings also feed the HUD and all-time totals kept in the config. The static
 * fields are the state shared between the tick and HUD callbacks, and handleWorldTracking clears
 * session statistics on leaving or changing worlds when configured.
 */
package com.example.totemspeed;

import com.example.totemspeed.config.ModConfig;
import com.example.totemspeed.config.ModConfigManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5250;
import net.minecraft.class_5251;
import net.minecraft.class_9779;

public class TotemSpeedMod implements ClientModInitializer {
    private static final long HOTBAR_ALERT_DURATION_MS = 2000L;
    /**
     * Per-player tracks keyed by UUID, created on first sight and pruned each tick once a player
     * is no longer listed.
     */
    private static final Map<UUID, PlayerTrack> TRACKS = new HashMap<>();
    /**
     * The local player's own track, separate from TRACKS so that its timings follow the self rules
     * in updateSelf.
     */
    private static final PlayerTrack SELF_TRACK = new PlayerTrack();
    /**
     * Latest own timing, whether or not it counted; -1 until the first one, which the HUD shows as
     * "-- ms".
     */
    private static long lastSelfTotemDeltaMs = -1L;
    /**
     * Time the centred alert was last set; it stays -1 until then, which renderHotbarAlert treats
     * as nothing to show.
     */
    private static long lastHotbarAlertMs = -1L;
    private static String lastHotbarAlertName = "";
    private static final SessionStats SESSION_STATS = new SessionStats();
    /**
     * Key of the world last seen; null while no world is loaded.
     */
    private static class_2960 lastWorldKey = null;

    /**
     * Both callbacks only read and write the static fields, so no instance state is needed.
     */
    public void onInitializeClient() {
        ClientTickEvents.END_CLIENT_TICK.register(TotemSpeedMod::onClientTick);
        HudRenderCallback.EVENT.register(TotemSpeedMod::onHudRender);
    }

    private static void onClientTick(class_310 client) {
        ModConfig config = ModConfigManager.getConfig();
        // Ticks with no world or player still go through handleWorldTracking, so leaving a world
        // is noticed.
        if (client.field_1687 == null || client.field_1724 == null) {
            handleWorldTracking(null, config);
            return;
        }

        class_2960 worldKey = client.field_1687.method_27983().method_29177();
        handleWorldTracking(worldKey, config);

        double radius = config.radiusBlocks;
        // Distances are compared squared, which avoids a square root; a radius of 8 gives 64.
        double radiusSq = radius * radius;
        long now = System.currentTimeMillis();

        // Returns -1 unless an own change to the tracked item was counted.
        long selfDelta = updateSelf(client.field_1724, now, config);
        if (selfDelta >= 0L && config.selfChatEnabled) {
            // A delta at or under the threshold is flagged; with a threshold of 50, a delta of 40
            // gives "yes".
            boolean autoTotem = selfDelta <= config.autoTotemThresholdMs;
            client.field_1705.method_1743().method_1812(formatMessageText(config, client.field_1724.method_5477().getString(), selfDelta, autoTotem, calculateConfidence(selfDelta, config)));
        }

        Set<UUID> currentPlayers = new HashSet<>();
        for (class_1657 other : client.field_1687.method_18456()) {
            currentPlayers.add(other.method_5667());
            PlayerTrack track = TRACKS.get(other.method_5667());
            if (track == null) {
                // A new track starts with the current item and the current time, so a player who
                // first appears already holding the item is not reported.
                track = new PlayerTrack(other, now);
                TRACKS.put(other.method_5667(), track);
            }

            // An empty stack is mapped to field_8162 so that empty slots compare equal by
            // identity.
            class_1792 currentItem = other.method_6079().method_7960() ? class_1802.field_8162 : other.method_6079().method_7909();
            if (track.lastItem != currentItem) {
                // The timestamp moves on every change, ignored ones too, so a delta is always the
                // time since the last change of any kind.
                long delta = now - track.lastChangeTimeMs;
                track.lastChangeTimeMs = now;
                track.lastItem = currentItem;
                // The local player is skipped here because updateSelf handles it, and only changes
                // into field_8288 are reported.
                if (other == client.field_1724 || currentItem != class_1802.field_8288) continue;
                if (other.method_5858(client.field_1724) > radiusSq) continue;
                if (!isCountedDelta(delta, config)) continue;
                boolean autoTotem = delta <= config.autoTotemThresholdMs;
                SESSION_STATS.recordOther(delta, autoTotem);
                if (autoTotem && config.hotbarAlertEnabled) {
                    lastHotbarAlertName = other.method_5477().getString();
                    lastHotbarAlertMs = now;
                }
                client.field_1705.method_1743().method_1812(formatMessageText(config, other.method_5477().getString(), delta, autoTotem, calculateConfidence(delta, config)));
            }
        }

        // A player who leaves and returns gets a fresh track and is timed from scratch.
        TRACKS.keySet().removeIf(uuid -> !currentPlayers.contains(uuid));
    }

    private static void handleWorldTracking(class_2960 current, ModConfig config) {
        // No world: session statistics are reset only when a world was loaded before, so later
        // empty ticks change nothing.
        if (current == null) {
            if (config.resetSessionOnLeave && lastWorldKey != null) {
                SESSION_STATS.reset();
            }
            lastWorldKey = null;
            return;
        }

        // Joining from no world only records the key; the reset happened when the previous world
        // was left.
        if (lastWorldKey == null) {
            lastWorldKey = current;
            return;
        }

        // Moving directly to a world with a different key counts as leaving.
        if (!lastWorldKey.equals(current)) {
            if (config.resetSessionOnLeave) {
                SESSION_STATS.reset();
            }
            lastWorldKey = current;
        }
    }

    /**
     * Own changes use the shared SELF_TRACK; the HUD value is updated even for deltas too large to
     * count.
     */
    private static long updateSelf(class_1657 player, long now, ModConfig config) {
        class_1792 currentItem = player.method_6079().method_7960() ? class_1802.field_8162 : player.method_6079().method_7909();
        if (SELF_TRACK.lastItem != currentItem) {
            long delta = now - SELF_TRACK.lastChangeTimeMs;
            SELF_TRACK.lastChangeTimeMs = now;
            SELF_TRACK.lastItem = currentItem;
            if (currentItem == class_1802.field_8288) {
                lastSelfTotemDeltaMs = delta;
                if (isCountedDelta(delta, config)) {
                    // All-time totals only grow when the session accepts the swap, so the ignored
                    // first swap of a session is also left out of them.
                    if (SESSION_STATS.recordSelf(delta)) {
                        recordAllTime(delta);
                    }
                    // The delta is returned even for that ignored swap, so it still reaches chat.
                    return delta;
                }
            }
        }
        return -1L;
    }

    /**
     * Zero and negative deltas are excluded; with maxCountMs at 1000, a delta of 1200 is not
     * counted.
     */
    private static boolean isCountedDelta(long deltaMs, ModConfig config) {
        return deltaMs > 0L && deltaMs <= config.maxCountMs;
    }

    /**
     * Draws the item icon with the last own timing, then the centred alert.
     */
    private static void onHudRender(class_332 drawContext, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null || client.field_1687 == null) {
            return;
        }

        ModConfig config = ModConfigManager.getConfig();
        if (!config.hudEnabled) {
            return;
        }

        int scaledWidth = client.method_22683().method_4486();
        int scaledHeight = client.method_22683().method_4502();
        // The 16-pixel icon is kept on screen, and the Math.max keeps the range valid on very
        // small windows.
        int x = clamp(config.hudX, 0, Math.max(0, scaledWidth - 16));
        int y = clamp(config.hudY, 0, Math.max(0, scaledHeight - 16));
        // A floor of 0.1 keeps a zero or negative scale from hiding or mirroring the HUD.
        float scale = Math.max(0.1f, config.hudScale);
        float textScale = Math.max(0.1f, config.hudTextScale);
        class_327 textRenderer = client.field_1772;
        String text = lastSelfTotemDeltaMs >= 0L ? lastSelfTotemDeltaMs + " ms" : "-- ms";
        // The text transform is pushed inside the icon transform, so the text offsets are
        // multiplied by the HUD scale and both pops must match these pushes.
        drawContext.method_51448().pushMatrix();
        drawContext.method_51448().translate(x, y);
        drawContext.method_51448().scale(scale, scale);
        class_1799 stack = class_1802.field_8288.method_7854();
        drawContext.method_51427(stack, 0, 0);
        // The alpha is forced opaque; 0x123456 becomes 0xFF123456.
        int hudTextColor = 0xFF000000 | (config.hudTextColor & 0xFFFFFF);
        drawContext.method_51448().pushMatrix();
        drawContext.method_51448().translate(config.hudTextOffsetX, config.hudTextOffsetY);
        drawContext.method_51448().scale(textScale, textScale);
        drawContext.method_51433(textRenderer, text, 0, 0, hudTextColor, false);
        drawContext.method_51448().popMatrix();
        drawContext.method_51448().popMatrix();

        renderHotbarAlert(drawContext, textRenderer, config, scaledWidth, scaledHeight);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Shows the name of the last player flagged as autototem for two seconds after the alert was
     * set.
     */
    private static void renderHotbarAlert(class_332 drawContext, class_327 textRenderer, ModConfig config, int scaledWidth, int scaledHeight) {
        if (!config.hotbarAlertEnabled || lastHotbarAlertMs <= 0L) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastHotbarAlertMs > HOTBAR_ALERT_DURATION_MS) {
            return;
        }
        class_2561 text = formatHotbarAlertText(config, lastHotbarAlertName);
        int textWidth = textRenderer.method_27525(text);
        // The text is centred and placed 40 pixels above the bottom; the offsets are then clamped.
        // With a width of 320 and text 100 wide, baseX is 110, and an offset of 300 is clamped to
        // 220.
        int baseX = (scaledWidth - textWidth) / 2;
        int baseY = scaledHeight - 40;
        int x = clamp(baseX + config.hotbarAlertOffsetX, 0, Math.max(0, scaledWidth - textWidth));
        int y = clamp(baseY + config.hotbarAlertOffsetY, 0, Math.max(0, scaledHeight - textRenderer.field_2000));
        drawContext.method_51439(textRenderer, text, x, y, -1, false);
    }

    /**
     * Walks the template and jumps each time to the earliest remaining token; text between tokens
     * gets chatTextColor and each token its own colour. For "{name}: {ms} ms" with Steve and 42,
     * the output is Steve, ": ", 42 and " ms". Two tokens cannot start at the same index because
     * they differ right after the brace, so the order of the branches does not matter. Unmatched
     * braces stay literal.
     */
    private static class_2561 formatMessageText(ModConfig config, String name, long ms, boolean autoTotem, int confidence) {
        String format = config.chatFormat == null || config.chatFormat.isBlank() ? ModConfig.DEFAULT_CHAT_FORMAT : config.chatFormat;
        String msText = Long.toString(ms);
        String autoText = autoTotem ? "yes" : "no";
        String confidenceText = confidence + "%";

        class_5250 result = class_2561.method_43470("");
        int index = 0;
        while (index < format.length()) {
            int nextName = format.indexOf("{name}", index);
            int nextMs = format.indexOf("{ms}", index);
            int nextAuto = format.indexOf("{autototem}", index);
            int nextConfidence = format.indexOf("{confidence}", index);
            int next = minNonNegative(nextName, nextMs, nextAuto, nextConfidence);
            if (next == -1) {
                appendColored(result, format.substring(index), config.chatTextColor);
                break;
            }
            if (next > index) {
                appendColored(result, format.substring(index, next), config.chatTextColor);
            }
            if (next == nextName) {
                appendColored(result, name, config.nameTextColor);
                index = next + "{name}".length();
            } else if (next == nextMs) {
                appendColored(result, msText, config.msTextColor);
                index = next + "{ms}".length();
            } else if (next == nextConfidence) {
                appendColored(result, confidenceText, config.confidenceTextColor);
                index = next + "{confidence}".length();
            } else {
                appendColored(result, autoText, config.autototemTextColor);
                index = next + "{autototem}".length();
            }
        }
        return result;
    }

    private static class_2561 formatHotbarAlertText(ModConfig config, String name) {
        // The same scan with just two tokens; {autototem} becomes the fixed word "autototeming".
        String format = config.hotbarAlertFormat == null || config.hotbarAlertFormat.isBlank() ? ModConfig.DEFAULT_HOTBAR_ALERT_FORMAT : config.hotbarAlertFormat;
        String autoText = "autototeming";
        class_5250 result = class_2561.method_43470("");
        int index = 0;
        while (index < format.length()) {
            int nextName = format.indexOf("{name}", index);
            int nextAuto = format.indexOf("{autototem}", index);
            // Only two tokens are searched, so the spare slots are filled with -1, which
            // minNonNegative ignores.
            int next = minNonNegative(nextName, nextAuto, -1, -1);
            if (next == -1) {
                appendColored(result, format.substring(index), config.hotbarAlertTextColor);
                break;
            }
            if (next > index) {
                appendColored(result, format.substring(index, next), config.hotbarAlertTextColor);
            }
            if (next == nextName) {
                appendColored(result, name, config.hotbarAlertNameColor);
                index = next + "{name}".length();
            } else {
                appendColored(result, autoText, config.hotbarAlertAutototemColor);
                index = next + "{autototem}".length();
            }
        }
        return result;
    }

    /**
     * Returns the smallest of the four values that is zero or more, or -1 when all are negative,
     * which ends the template scan.
     */
    private static int minNonNegative(int a, int b, int c, int d) {
        int min = -1;
        if (a >= 0) {
            min = a;
        }
        if (b >= 0 && (min == -1 || b < min)) {
            min = b;
        }
        if (c >= 0 && (min == -1 || c < min)) {
            min = c;
        }
        if (d >= 0 && (min == -1 || d < min)) {
            min = d;
        }
        return min;
    }

    /**
     * Empty pieces are skipped, and the colour is masked to 24 bits before it is applied as the
     * style colour.
     */
    private static void appendColored(class_5250 base, String text, int rgb) {
        if (text.isEmpty()) {
            return;
        }
        int safeRgb = rgb & 0xFFFFFF;
        base.method_10852(class_2561.method_43470(text).method_27694(style -> style.method_27703(class_5251.method_27717(safeRgb))));
    }

    /**
     * Returns 0 for deltas that isCountedDelta would reject. With a midpoint of 100 and a slope of
     * 20, a delta of 60 gives 88, 100 gives 50 and 140 gives 12.
     */
    public static int calculateConfidence(long deltaMs, ModConfig config) {
        if (deltaMs <= 0L || deltaMs > config.maxCountMs) {
            return 0;
        }

        // Logistic curve: 50% at the midpoint, dropping as the delta grows.
        int midpoint = Math.max(1, config.confidenceMidpointMs);
        int slope = Math.max(1, config.confidenceSlopeMs);
        double exponent = (double)(deltaMs - midpoint) / slope;
        double confidence = 100.0 / (1.0 + Math.exp(exponent));
        int value = (int)Math.round(confidence);
        return Math.max(0, Math.min(100, value));
    }

    /**
     * Returns a copy, so callers cannot change the live counters.
     */
    public static SessionStats getSessionStats() {
        return SESSION_STATS.copy();
    }

    public static int getAllTimeAverageMs() {
        ModConfig config = ModConfigManager.getConfig();
        // Integer division truncates; 1000 ms over 3 swaps gives 333.
        return config.allTimeSwaps == 0 ? 0 : (int)(config.allTimeTotalMs / config.allTimeSwaps);
    }

    public static int getAllTimeSwaps() {
        return ModConfigManager.getConfig().allTimeSwaps;
    }

    /**
     * Clears the saved all-time totals and writes the config, then clears the session as well.
     */
    public static void resetAllTimeStats() {
        ModConfig config = ModConfigManager.getConfig();
        config.allTimeSwaps = 0;
        config.allTimeTotalMs = 0L;
        ModConfigManager.save(config);
        resetSessionStats();
    }

    /**
     * The config is saved after every counted own swap, so the totals survive a restart.
     */
    private static void recordAllTime(long deltaMs) {
        ModConfig config = ModConfigManager.getConfig();
        config.allTimeSwaps++;
        config.allTimeTotalMs += deltaMs;
        ModConfigManager.save(config);
    }

    public static void resetSessionStats() {
        SESSION_STATS.reset();
    }

    /**
     * Session totals for own and other players' timings; totalSwaps is always selfSwaps plus
     * otherSwaps.
     */
    public static class SessionStats {
        private int totalSwaps;
        private int selfSwaps;
        private int otherSwaps;
        private int autoTotemCount;
        private long totalSelfMs;
        private long totalOtherMs;
        private final List<Long> selfDeltas = new ArrayList<>();
        /**
         * Cleared by reset, so each new session skips its first own swap again.
         */
        private boolean sessionFirstIgnored = false;

        private boolean recordSelf(long deltaMs) {
            // The first own swap of each session is skipped.
            if (!sessionFirstIgnored) {
                sessionFirstIgnored = true;
                return false;
            }
            totalSwaps++;
            selfSwaps++;
            totalSelfMs += deltaMs;
            selfDeltas.add(deltaMs);
            return true;
        }

        /**
         * Other players' timings have no skip rule, and their individual deltas are not kept.
         */
        private void recordOther(long deltaMs, boolean autoTotem) {
            totalSwaps++;
            otherSwaps++;
            totalOtherMs += deltaMs;
            if (autoTotem) {
                autoTotemCount++;
            }
        }

        private void reset() {
            totalSwaps = 0;
            selfSwaps = 0;
            otherSwaps = 0;
            autoTotemCount = 0;
            totalSelfMs = 0L;
            totalOtherMs = 0L;
            selfDeltas.clear();
            sessionFirstIgnored = false;
        }

        /**
         * The skip flag is copied too, so a copy is in the same state as the live stats.
         */
        private SessionStats copy() {
            SessionStats copy = new SessionStats();
            copy.totalSwaps = totalSwaps;
            copy.selfSwaps = selfSwaps;
            copy.otherSwaps = otherSwaps;
            copy.autoTotemCount = autoTotemCount;
            copy.totalSelfMs = totalSelfMs;
            copy.totalOtherMs = totalOtherMs;
            copy.selfDeltas.addAll(selfDeltas);
            copy.sessionFirstIgnored = sessionFirstIgnored;
            return copy;
        }

        public int getTotalSwaps() {
            return totalSwaps;
        }

        public int getSelfSwaps() {
            return selfSwaps;
        }

        public int getOtherSwaps() {
            return otherSwaps;
        }

        public int getAutoTotemCount() {
            return autoTotemCount;
        }

        public int getAvgSelfMs() {
            return selfSwaps == 0 ? 0 : (int)(totalSelfMs / selfSwaps);
        }

        public int getAvgOtherMs() {
            return otherSwaps == 0 ? 0 : (int)(totalOtherMs / otherSwaps);
        }

        /**
         * Returns a new list so callers cannot change the stored deltas.
         */
        public List<Long> getSelfDeltas() {
            return new ArrayList<>(selfDeltas);
        }
    }

    private static class PlayerTrack {
        private class_1792 lastItem;
        private long lastChangeTimeMs;

        private PlayerTrack(class_1657 player, long now) {
            this.lastItem = player.method_6079().method_7960() ? class_1802.field_8162 : player.method_6079().method_7909();
            this.lastChangeTimeMs = now;
        }

        /**
         * The self track starts at field_8288's placeholder counterpart, field_8162, and the
         * class-load time. A player who already holds field_8288 on the first tick is therefore
         * seen as a change, timed from when the class was loaded.
         */
        private PlayerTrack() {
            this.lastItem = class_1802.field_8162;
            this.lastChangeTimeMs = System.currentTimeMillis();
        }
    }
}
