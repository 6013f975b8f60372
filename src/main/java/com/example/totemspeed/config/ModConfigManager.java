package com.example.totemspeed.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Keeps the one shared ModConfig and stores it as totem_speed.json in the game's config folder.
 */
public class ModConfigManager {
    /**
     * Pretty printing only changes the layout of the file, not the keys or values that are read
     * back.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Null until the first getConfig; save never replaces this instance, it only writes the object
     * it is given.
     */
    private static ModConfig config;

    /**
     * Every caller gets the same instance, read from the file on first use. A missing, unreadable
     * or malformed file gives the defaults.
     */
    public static synchronized ModConfig getConfig() {
        if (config == null) {
            config = load();
        }
        return config;
    }

    /**
     * Not synchronized. An IO failure is only logged, so the caller never learns that the write
     * failed.
     */
    public static void save(ModConfig config) {
        Path file = getFile();
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(config));
        } catch (IOException e) {
            System.err.println("[totem_speed] Could not save " + file + ": " + e);
        }
    }

    private static ModConfig load() {
        Path file = getFile();
        if (Files.exists(file)) {
            try {
                // Gson builds the object with ModConfig's no-argument constructor, so keys missing
                // from the file keep their default values.
                ModConfig loaded = GSON.fromJson(Files.readString(file), ModConfig.class);
                // Gson gives null for an empty file, which falls through to the defaults.
                if (loaded != null) {
                    return loaded;
                }
            } catch (IOException | JsonParseException e) {
                System.err.println("[totem_speed] Could not read " + file + ", using the defaults: " + e);
            }
        }
        return new ModConfig();
    }

    private static Path getFile() {
        return FabricLoader.getInstance().getConfigDir().resolve("totem_speed.json");
    }
}
