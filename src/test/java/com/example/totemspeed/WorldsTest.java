/*
 * Checks that session stats survive leaving or changing worlds while resetSessionOnLeave is off,
 * and are zeroed by either one when it is on.
 */
package com.example.totemspeed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.class_1657;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WorldsTest {
    @BeforeAll
    static void start() throws Exception {
        Game.start();
    }

    @Test
    void leavingOrChangingWorldsResetsTheSessionOnlyWhenSet() throws Exception {
        class_1657 alex = new class_1657("Alex", 2, 64, 0);
        Game.config().resetSessionOnLeave = false;
        Game.enterWorld("overworld", alex);
        Game.swap(alex, 20);
        Game.enterWorld("the_nether", alex);
        // The tick after entering another world lets the mod see the change, made here with no
        // empty world in between.
        Game.tick();
        leaveWorld();
        assertEquals(1, otherSwaps());

        Game.config().resetSessionOnLeave = true;
        Game.enterWorld("overworld", alex);
        Game.swap(alex, 20);
        assertEquals(2, otherSwaps());
        leaveWorld();
        assertEquals(0, otherSwaps());
        Game.enterWorld("overworld", alex);
        Game.swap(alex, 20);
        Game.enterWorld("the_nether", alex);
        Game.tick();
        assertEquals(0, otherSwaps());
    }

    private static void leaveWorld() {
        // Clearing both the world and the player, then ticking, is how leaving is shown to the
        // mod.
        Game.CLIENT.field_1687 = null;
        Game.CLIENT.field_1724 = null;
        Game.tick();
    }

    private static int otherSwaps() {
        return TotemSpeedMod.getSessionStats().getOtherSwaps();
    }
}
