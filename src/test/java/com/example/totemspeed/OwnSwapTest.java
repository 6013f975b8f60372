/*
 * Checks the local player's own swap: each one is reported in chat and drawn on the HUD, but only
 * the second and later swaps enter the session and all-time stats, which are then saved to the
 * file.
 */
package com.example.totemspeed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class OwnSwapTest {
    /**
     * Captures the reported milliseconds; the 1 ms threshold makes every 20 ms swap read as not
     * auto.
     */
    private static final Pattern LINE = Pattern.compile("Steve : (\\d+) ms \\| no \\| \\d+%");

    @BeforeAll
    static void start() throws Exception {
        Game.start();
    }

    @Test
    void ownSwapIsReportedAndShownAndCountedFromTheSecondOn() throws Exception {
        Game.config().autoTotemThresholdMs = 1;
        Game.swap(Game.SELF, 20);
        long first = reportedMs();
        // swap sleeps 20 ms between emptying the offhand and the totem, so the measured time can
        // be no less.
        assertTrue(first >= 20, "measured " + first);
        assertNotNull(Game.hudFrame().find(first + " ms"));
        assertEquals(0, TotemSpeedMod.getSessionStats().getSelfSwaps());
        assertEquals(0, TotemSpeedMod.getAllTimeSwaps());

        Game.swap(Game.SELF, 20);
        long second = reportedMs();
        assertEquals(1, TotemSpeedMod.getSessionStats().getSelfSwaps());
        assertEquals(second, TotemSpeedMod.getSessionStats().getAvgSelfMs());
        JsonObject saved = Game.savedConfig();
        assertEquals(1, saved.get("allTimeSwaps").getAsInt());
        assertEquals(second, saved.get("allTimeTotalMs").getAsLong());
    }

    private static long reportedMs() {
        Matcher line = LINE.matcher(Game.lastChat());
        assertTrue(line.matches(), Game.lastChat());
        return Long.parseLong(line.group(1));
    }
}
