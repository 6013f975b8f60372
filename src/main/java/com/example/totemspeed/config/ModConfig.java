/*
 * Holds every tunable setting and the two all-time totals as public mutable fields, each seeded
 * from a matching DEFAULT_ constant. A fresh instance therefore equals the defaults, and the
 * config screen reuses the same constants as each entry's reset value, so changing a default here
 * changes both. Nothing in this class clamps or validates a value; range limits exist only on the
 * screen's numeric fields, and a value set some other way is kept as given.
 */
package com.example.totemspeed.config;

public class ModConfig {
    public static final int DEFAULT_RADIUS_BLOCKS = 12;
    public static final int DEFAULT_AUTO_TOTEM_THRESHOLD_MS = 150;
    public static final int DEFAULT_MAX_COUNT_MS = 4000;
    public static final int DEFAULT_CONFIDENCE_MIDPOINT_MS = 220;
    public static final int DEFAULT_CONFIDENCE_SLOPE_MS = 60;
    public static final boolean DEFAULT_HUD_ENABLED = true;
    public static final int DEFAULT_HUD_X = 10;
    public static final int DEFAULT_HUD_Y = 10;
    public static final float DEFAULT_HUD_SCALE = 1.0f;
    public static final int DEFAULT_HUD_TEXT_OFFSET_X = 0;
    public static final int DEFAULT_HUD_TEXT_OFFSET_Y = -12;
    public static final float DEFAULT_HUD_TEXT_SCALE = 1.0f;
    /**
     * The four brace tokens are plain text here; the screen lets the user edit this string freely
     * and does not check which tokens are still present.
     */
    public static final String DEFAULT_CHAT_FORMAT = "{name} : {ms} ms | {autototem} | {confidence}";
    public static final boolean DEFAULT_SELF_CHAT_ENABLED = true;
    /**
     * Text colours are packed 0xRRGGBB ints with no alpha byte; 0x55FF55, for example, is red
     * 0x55, green 0xFF, blue 0x55.
     */
    public static final int DEFAULT_CHAT_TEXT_COLOR = 0xFFFFFF;
    public static final int DEFAULT_NAME_TEXT_COLOR = 0x55FF55;
    public static final int DEFAULT_MS_TEXT_COLOR = 0x55FFFF;
    public static final int DEFAULT_AUTOTOTEM_TEXT_COLOR = 0xFFFF55;
    public static final int DEFAULT_CONFIDENCE_TEXT_COLOR = 0xFFAA00;
    public static final int DEFAULT_HUD_TEXT_COLOR = 0xFFFFFF;
    public static final boolean DEFAULT_HOTBAR_ALERT_ENABLED = true;
    public static final String DEFAULT_HOTBAR_ALERT_FORMAT = "{name} is {autototem}";
    public static final int DEFAULT_HOTBAR_ALERT_TEXT_COLOR = 0xFFFFFF;
    public static final int DEFAULT_HOTBAR_ALERT_NAME_COLOR = 0x55FF55;
    public static final int DEFAULT_HOTBAR_ALERT_AUTOTOTEM_COLOR = 0xFFFF55;
    public static final int DEFAULT_HOTBAR_ALERT_OFFSET_X = 0;
    public static final int DEFAULT_HOTBAR_ALERT_OFFSET_Y = -20;
    public static final boolean DEFAULT_RESET_SESSION_ON_LEAVE = false;
    public static final int DEFAULT_ALL_TIME_SWAPS = 0;
    public static final long DEFAULT_ALL_TIME_TOTAL_MS = 0L;

    /**
     * Fields are read and written directly, with no getters; the screen's save consumers assign
     * them in place on the shared instance.
     */
    public int radiusBlocks = DEFAULT_RADIUS_BLOCKS;
    public int autoTotemThresholdMs = DEFAULT_AUTO_TOTEM_THRESHOLD_MS;
    public int maxCountMs = DEFAULT_MAX_COUNT_MS;
    /**
     * The config screen has no entry for this field or the next, so they cannot be edited there
     * and start at 220 and 60 ms.
     */
    public int confidenceMidpointMs = DEFAULT_CONFIDENCE_MIDPOINT_MS;
    public int confidenceSlopeMs = DEFAULT_CONFIDENCE_SLOPE_MS;
    public boolean hudEnabled = DEFAULT_HUD_ENABLED;
    public int hudX = DEFAULT_HUD_X;
    public int hudY = DEFAULT_HUD_Y;
    public float hudScale = DEFAULT_HUD_SCALE;
    public int hudTextOffsetX = DEFAULT_HUD_TEXT_OFFSET_X;
    public int hudTextOffsetY = DEFAULT_HUD_TEXT_OFFSET_Y;
    public float hudTextScale = DEFAULT_HUD_TEXT_SCALE;
    public String chatFormat = DEFAULT_CHAT_FORMAT;
    public boolean selfChatEnabled = DEFAULT_SELF_CHAT_ENABLED;
    public int chatTextColor = DEFAULT_CHAT_TEXT_COLOR;
    public int nameTextColor = DEFAULT_NAME_TEXT_COLOR;
    public int msTextColor = DEFAULT_MS_TEXT_COLOR;
    public int autototemTextColor = DEFAULT_AUTOTOTEM_TEXT_COLOR;
    public int confidenceTextColor = DEFAULT_CONFIDENCE_TEXT_COLOR;
    public int hudTextColor = DEFAULT_HUD_TEXT_COLOR;
    public boolean hotbarAlertEnabled = DEFAULT_HOTBAR_ALERT_ENABLED;
    public String hotbarAlertFormat = DEFAULT_HOTBAR_ALERT_FORMAT;
    public int hotbarAlertTextColor = DEFAULT_HOTBAR_ALERT_TEXT_COLOR;
    public int hotbarAlertNameColor = DEFAULT_HOTBAR_ALERT_NAME_COLOR;
    public int hotbarAlertAutototemColor = DEFAULT_HOTBAR_ALERT_AUTOTOTEM_COLOR;
    public int hotbarAlertOffsetX = DEFAULT_HOTBAR_ALERT_OFFSET_X;
    public int hotbarAlertOffsetY = DEFAULT_HOTBAR_ALERT_OFFSET_Y;
    public boolean resetSessionOnLeave = DEFAULT_RESET_SESSION_ON_LEAVE;
    /**
     * The all-time totals live in the same object as the settings.
     */
    public int allTimeSwaps = DEFAULT_ALL_TIME_SWAPS;
    /**
     * A long, because a running sum of milliseconds would overflow an int past 2,147,483,647 ms,
     * about 24.8 days of total time.
     */
    public long allTimeTotalMs = DEFAULT_ALL_TIME_TOTAL_MS;
}
