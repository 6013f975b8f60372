/*
 * Checks that a config file left by an earlier run is read back: the values it names replace the
 * defaults, the all-time swap count among them, and a field it leaves out, maxCountMs, keeps its
 * default.
 */
package com.example.totemspeed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.totemspeed.config.ModConfig;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ConfigFileTest {
    @Test
    void settingsSavedInAnEarlierRunComeBack() throws Exception {
        Game.start();
        // start deletes the file, so it is written here, after start and before the first tick.
        Files.createDirectories(Game.configFile().getParent());
        Files.writeString(Game.configFile(), "{\"radiusBlocks\": 40, \"hudX\": 77, \"allTimeSwaps\": 3}");
        Game.tick();
        ModConfig config = Game.config();
        assertEquals(40, config.radiusBlocks);
        assertEquals(77, config.hudX);
        assertEquals(3, TotemSpeedMod.getAllTimeSwaps());
        assertEquals(ModConfig.DEFAULT_MAX_COUNT_MS, config.maxCountMs);
    }
}
