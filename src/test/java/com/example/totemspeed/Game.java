/*
 * Plays the game's part for the tests. start clears the config file, runs every client entrypoint
 * and puts the local player in a world. tick fires the end-of-tick event. swap, hudFrame, render
 * and click make the input and capture the output that the tests check. CLIENT and SELF are
 * static, so all tests in one JVM share the client and the local player, and config() returns
 * ModConfigManager's one shared instance.
 */
package com.example.totemspeed;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.example.totemspeed.config.ModConfig;
import com.example.totemspeed.config.ModConfigManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11909;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_9779;

/** Does the game's part in the tests: loads the mod from fabric.mod.json, ticks, draws frames and clicks screens. */
final class Game {
    static final class_310 CLIENT = class_310.method_1551();
    static final class_1657 SELF = new class_1657("Steve", 0, 64, 0);

    private Game() {
    }

    /** A new game run: no config file yet, the mod's client entrypoint started, the local player in the overworld. */
    static void start() throws IOException {
        // Deleting the file means a run starts from the defaults unless a test writes its own file
        // before the config is first read.
        Files.deleteIfExists(configFile());
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                .forEach(ClientModInitializer::onInitializeClient);
        enterWorld("overworld");
    }

    static void enterWorld(String path, class_1657... others) {
        // Each call builds a new world object, so only SELF and the players given here are listed
        // in it.
        CLIENT.field_1687 = new class_638(new class_2960("minecraft", path));
        CLIENT.field_1687.method_18456().add(SELF);
        CLIENT.field_1687.method_18456().addAll(List.of(others));
        CLIENT.field_1724 = SELF;
    }

    static void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(CLIENT);
    }

    /** The player's offhand is emptied, then takes a totem waitMs later, a tick after each. */
    static void swap(class_1657 player, long waitMs) throws InterruptedException {
        player.setOffHand(new class_1799(class_1802.field_8162));
        tick();
        // The real sleep puts at least waitMs between the two ticks, so a measured time can't be
        // below it.
        Thread.sleep(waitMs);
        player.setOffHand(class_1802.field_8288.method_7854());
        tick();
    }

    static class_332 hudFrame() {
        class_332 frame = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(frame, new class_9779() {});
        return frame;
    }

    static List<class_2561> chat() {
        return CLIENT.field_1705.method_1743().getMessages();
    }

    static String lastChat() {
        // On an empty chat the index is -1, which the list rejects.
        return chat().get(chat().size() - 1).getString();
    }

    static ModConfig config() {
        return ModConfigManager.getConfig();
    }

    static Path configFile() {
        // Must name the same file as ModConfigManager.getFile, or the tests would read a file the
        // mod never writes.
        return FabricLoader.getInstance().getConfigDir().resolve("totem_speed.json");
    }

    static JsonObject savedConfig() throws IOException {
        // Reads the file on disk, not the shared config, so assertions on it check what was
        // actually saved.
        return JsonParser.parseString(Files.readString(configFile())).getAsJsonObject();
    }

    static ConfigScreen openConfigScreen() {
        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        // Takes the first modmenu entrypoint and builds its screen with a null parent; the cast
        // fails if the factory gives another screen type.
        class_437 screen = modMenu.getModConfigScreenFactory().create(null);
        CLIENT.method_1507(screen);
        return (ConfigScreen) screen;
    }

    static class_332 render(class_437 screen) {
        class_332 frame = new class_332();
        screen.method_25394(frame, 0, 0, 0f);
        return frame;
    }

    /** Left-clicks the open screen where it draws this label. */
    static void click(String label) {
        class_332.Drawn drawn = render(CLIENT.field_1755).find(label);
        assertNotNull(drawn, label);
        // The press lands 1 pixel inside the label's drawn position; assertNotNull fails with the
        // label as its message when the label was not drawn.
        CLIENT.field_1755.method_25402(new class_11909(drawn.x() + 1, drawn.y() + 1, 0), false);
    }
}
