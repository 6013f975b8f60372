/*
 * Checks the rules for counting and wording a swap. The auto threshold is inclusive, and only
 * deltas from 1 ms to maxCountMs give a line. Confidence is 50 at the midpoint and 0 outside that
 * range. The chat format colours each placeholder and falls back to the default when blank. Exact
 * deltas come from spinning on the clock rather than sleeping.
 */
package com.example.totemspeed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.example.totemspeed.config.ModConfig;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RulesTest {
    /**
     * Numbers each new player's name, so every attempt uses a player the mod has not seen before.
     */
    private static int players;

    @BeforeAll
    static void start() throws Exception {
        Game.start();
    }

    @Test
    void thresholdIsInclusiveAndOnlyDeltasFromOneMsToMaxCountAreCounted() {
        ModConfig config = Game.config();
        config.autoTotemThresholdMs = 30;
        config.maxCountMs = 30;
        // With threshold and maxCountMs both 30, a 30 ms swap gives one line marked yes; 31 ms
        // exceeds maxCountMs and 0 ms is below 1, so both give no line.
        List<String> atThreshold = swapAfterExactly(30);
        assertEquals(1, atThreshold.size());
        assertTrue(atThreshold.get(0).contains(" 30 ms | yes |"), atThreshold.get(0));
        assertEquals(List.of(), swapAfterExactly(31));
        assertEquals(List.of(), swapAfterExactly(0));
        // Puts maxCountMs back because the config is shared with the other tests in this class.
        config.maxCountMs = ModConfig.DEFAULT_MAX_COUNT_MS;
    }

    @Test
    void confidenceIsHalfAtTheMidpointAndZeroOutsideTheCountedRange() {
        // A fresh ModConfig, so the check uses the defaults and not the shared config.
        ModConfig config = new ModConfig();
        assertEquals(50, TotemSpeedMod.calculateConfidence(config.confidenceMidpointMs, config));
        assertEquals(0, TotemSpeedMod.calculateConfidence(0, config));
        assertEquals(0, TotemSpeedMod.calculateConfidence(config.maxCountMs + 1, config));
    }

    @Test
    void chatFormatColoursEachPlaceholderAndABlankFormatFallsBackToTheDefault() throws Exception {
        ModConfig config = Game.config();
        config.autoTotemThresholdMs = 3000;
        config.chatFormat = "{ms}/{name}/{autototem}/{confidence}";
        config.chatTextColor = 0x111111;
        config.nameTextColor = 0x222222;
        config.msTextColor = 0x333333;
        config.autototemTextColor = 0x444444;
        config.confidenceTextColor = 0x555555;
        class_1657 alex = new class_1657("Alex", 2, 64, 0);
        Game.enterWorld("overworld", alex);
        Game.swap(alex, 20);
        class_5250 line = (class_5250) Game.chat().get(Game.chat().size() - 1);
        assertTrue(line.getString().matches("\\d+/Alex/yes/\\d+%"), line.getString());
        List<Integer> colours = line.getSiblings().stream()
                .map(piece -> ((class_5250) piece).getStyle().getColor().getRgb()).toList();
        // Seven pieces in order: ms, separator, name, separator, autototem, separator, confidence,
        // with each separator in chatTextColor.
        assertEquals(List.of(0x333333, 0x111111, 0x222222, 0x111111, 0x444444, 0x111111, 0x555555), colours);

        config.chatFormat = " ";
        Game.swap(alex, 20);
        assertTrue(Game.lastChat().matches("Alex : \\d+ ms \\| yes \\| \\d+%"), Game.lastChat());
    }

    /**
     * A new player nearby moves a totem into the offhand exactly deltaMs after first being seen; returns the chat
     * lines that the swap added. The ticks are tried again until each falls within one millisecond.
     */
    private static List<String> swapAfterExactly(long deltaMs) {
        for (int attempt = 0; attempt < 200; attempt++) {
            class_1657 player = new class_1657("Player" + players++, 2, 64, 0);
            Game.CLIENT.field_1687.method_18456().add(player);
            // seen is -1 when the clock moved during the tick, and the attempt is then retried.
            long seen = exactTick();
            player.setOffHand(class_1802.field_8288.method_7854());
            // Spins rather than sleeps, so the next tick starts in the very millisecond seen +
            // deltaMs.
            while (System.currentTimeMillis() < seen + deltaMs) {
                Thread.onSpinWait();
            }
            int before = Game.chat().size();
            long swapped = exactTick();
            List<String> added = Game.chat().subList(before, Game.chat().size()).stream().map(class_2561::getString).toList();
            // Removing the player and ticking keeps it out of the next attempt.
            Game.CLIENT.field_1687.method_18456().remove(player);
            Game.tick();
            // An attempt counts only when both ticks each fell within one millisecond and exactly
            // deltaMs apart; up to 200 are tried.
            if (seen >= 0 && swapped == seen + deltaMs) {
                return added;
            }
        }
        return fail("no tick fell within one millisecond");
    }

    /** Ticks once; returns the millisecond of the tick, or -1 when the clock moved during it. */
    private static long exactTick() {
        long before = System.currentTimeMillis();
        Game.tick();
        return System.currentTimeMillis() == before ? before : -1;
    }
}
