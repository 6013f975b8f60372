/*
 * Checks that a config file cut off mid-value gives the default radius: Gson fails on the
 * truncated JSON with a JsonParseException, which ModConfigManager.load catches before returning a
 * new ModConfig.
 */
package com.example.totemspeed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.totemspeed.config.ModConfig;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class MalformedConfigTest {
    @Test
    void malformedConfigFileGivesTheDefaults() throws Exception {
        Game.start();
        Files.createDirectories(Game.configFile().getParent());
        Files.writeString(Game.configFile(), "{\"radiusBlocks\": ");
        Game.tick();
        assertEquals(ModConfig.DEFAULT_RADIUS_BLOCKS, Game.config().radiusBlocks);
    }
}
