/*
 * Checks the HUD drawn through HudRenderCallback: icon and timing text placed, scaled and coloured
 * by the config, kept on screen, nothing drawn when disabled, and the alert for another player's
 * auto swap.
 */
package com.example.totemspeed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.totemspeed.config.ModConfig;

import net.minecraft.class_1657;
import net.minecraft.class_332;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HudTest {
    @BeforeAll
    static void start() throws Exception {
        Game.start();
    }

    @Test
    void hudDrawsThePlaceholderWhereSetKeptOnScreenAndNothingWhenOff() {
        ModConfig config = Game.config();
        config.hudEnabled = true;
        config.hudX = 50;
        config.hudY = 60;
        config.hudScale = 2f;
        config.hudTextColor = 0x123456;
        Game.tick();
        class_332 frame = Game.hudFrame();
        class_332.Drawn icon = frame.find("totem_of_undying");
        assertEquals(50, icon.x());
        assertEquals(60, icon.y());
        assertEquals(2f, icon.scale());
        class_332.Drawn text = frame.find("-- ms");
        assertEquals(50, text.x());
        // The text sits below the icon by the default offset times hudScale, here twice it.
        assertEquals(60 + 2 * ModConfig.DEFAULT_HUD_TEXT_OFFSET_Y, text.y());
        assertEquals(2f, text.scale());
        // The configured RGB colour is expected back with a full alpha byte added.
        assertEquals(0xFF123456, text.color());

        config.hudX = 5000;
        config.hudY = -5;
        icon = Game.hudFrame().find("totem_of_undying");
        // An x of 5000 is expected to come back as 944 and a y of -5 as 0, so the icon stays on
        // screen.
        assertEquals(960 - 16, icon.x());
        assertEquals(0, icon.y());

        config.hudEnabled = false;
        assertTrue(Game.hudFrame().drawn().isEmpty());
    }

    @Test
    void hotbarAlertShowsAnotherPlayersAutoSwapUnlessOff() throws Exception {
        Game.config().hudEnabled = true;
        Game.config().hotbarAlertEnabled = true;
        Game.config().autoTotemThresholdMs = 3000;
        class_1657 alex = new class_1657("Alex", 2, 64, 0);
        Game.enterWorld("overworld", alex);
        Game.swap(alex, 20);
        class_332.Drawn alert = Game.hudFrame().find("Alex is autototeming");
        assertNotNull(alert);
        // The expected x, (960 - 20 * 6) / 2 = 420, uses the 20 characters of "Alex is
        // autototeming"; y is 500 plus the default alert offset.
        assertEquals((960 - 20 * 6) / 2, alert.x());
        assertEquals(540 - 40 + ModConfig.DEFAULT_HOTBAR_ALERT_OFFSET_Y, alert.y());

        Game.config().hotbarAlertEnabled = false;
        assertNull(Game.hudFrame().find("Alex is autototeming"));
    }
}
