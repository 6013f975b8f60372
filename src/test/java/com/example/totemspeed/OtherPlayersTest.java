/*
 * Checks how other players' swaps are reported in chat and counted in the session stats, and which
 * players are left out: one beyond the radius, and one already holding a totem when first seen.
 */
package com.example.totemspeed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1657;
import net.minecraft.class_1802;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class OtherPlayersTest {
    @BeforeAll
    static void start() throws Exception {
        Game.start();
    }

    @Test
    void nearbyPlayersSwapsAreReportedAndCounted() throws Exception {
        class_1657 alex = new class_1657("Alex", 3, 64, 4);
        Game.enterWorld("overworld", alex);
        // With a 1 ms threshold the 20 ms swap reads as not auto; at 3000 ms the next one reads as
        // auto, so only one of the two counts as an autototem.
        Game.config().autoTotemThresholdMs = 1;
        Game.swap(alex, 20);
        assertTrue(Game.lastChat().matches("Alex : \\d+ ms \\| no \\| \\d+%"), Game.lastChat());
        Game.config().autoTotemThresholdMs = 3000;
        Game.swap(alex, 20);
        assertTrue(Game.lastChat().matches("Alex : \\d+ ms \\| yes \\| \\d+%"), Game.lastChat());
        assertEquals(2, TotemSpeedMod.getSessionStats().getOtherSwaps());
        assertEquals(1, TotemSpeedMod.getSessionStats().getAutoTotemCount());
    }

    @Test
    void playersBeyondTheRadiusOrFirstSeenHoldingATotemAreNotReported() throws Exception {
        class_1657 far = new class_1657("Far", 13, 64, 0);
        class_1657 holder = new class_1657("Holder", 1, 64, 0);
        holder.setOffHand(class_1802.field_8288.method_7854());
        Game.enterWorld("overworld", far, holder);
        // Counts are taken from here because both tests share one session, and Holder, seen first
        // with a totem, must add nothing either.
        int lines = Game.chat().size();
        int swaps = TotemSpeedMod.getSessionStats().getOtherSwaps();
        Game.swap(far, 20);
        assertEquals(lines, Game.chat().size());
        assertEquals(swaps, TotemSpeedMod.getSessionStats().getOtherSwaps());
    }
}
