/*
 * Drives the Mod Menu config screen through Game's renders and clicks. It checks that the screen
 * shows four tabs and refuses to save an invalid field. It checks that the HUD editor moves and
 * scales the icon, with Cancel dropping the change and Save keeping it. It also checks the HUD
 * layout reset and the stats tab with its reset buttons. All tests share one game and one config,
 * started once in start.
 */
package com.example.totemspeed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.example.totemspeed.config.ModConfig;
import com.example.totemspeed.ui.HudEditorScreen;

import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigScreen;
import me.shedaniel.clothconfig2.api.FieldEntry;
import net.minecraft.class_11909;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ConfigScreenTest {
    @BeforeAll
    static void start() throws Exception {
        Game.start();
    }

    @Test
    @SuppressWarnings("unchecked")
    void configScreenShowsItsTabsAndSavesOnlyValidFields() throws Exception {
        ConfigScreen screen = Game.openConfigScreen();
        class_332 frame = Game.render(screen);
        for (String tab : List.of("General", "HUD", "Alert", "Stats")) {
            assertNotNull(frame.find(tab), tab);
        }
        // The first entry of the first tab is taken to be the radius field; the cast is unchecked,
        // hence the suppressed warning.
        FieldEntry<Integer> radius = (FieldEntry<Integer>) screen.getCategories().get(0).getEntries().get(0);
        radius.setValue(40);
        Game.click("Save");
        // A valid Save leaves field_1755 null, the parent that openConfigScreen passed, and writes
        // 40 to the file.
        assertNull(Game.CLIENT.field_1755);
        assertEquals(40, Game.savedConfig().get("radiusBlocks").getAsInt());

        screen = Game.openConfigScreen();
        radius = (FieldEntry<Integer>) screen.getCategories().get(0).getEntries().get(0);
        // A radius of 0 is refused: Save keeps this same screen open, and neither the config nor
        // the file moves from 40.
        radius.setValue(0);
        Game.click("Save");
        assertSame(screen, Game.CLIENT.field_1755);
        assertEquals(40, Game.config().radiusBlocks);
        assertEquals(40, Game.savedConfig().get("radiusBlocks").getAsInt());
    }

    @Test
    void hudEditorMovesAndScalesTheIconAndKeepsItOnlyOnSave() throws Exception {
        ModConfig config = Game.config();
        int x = config.hudX;
        int y = config.hudY;
        ConfigScreen screen = Game.openConfigScreen();
        Game.click("HUD");
        Game.click("Edit HUD layout");
        dragIcon(100, 50);
        // Cancel after a drag returns to the config screen and leaves hudX as it was.
        Game.click("Cancel");
        assertSame(screen, Game.CLIENT.field_1755);
        assertEquals(x, config.hudX);

        Game.click("Edit HUD layout");
        class_332.Drawn icon = dragIcon(100, 50);
        // dragIcon returned where the icon was before the drag, so (x + 102, y + 52) lies inside
        // it after it moved by (100, 50); one scroll step of 1 is expected to give a scale of 1.1.
        Game.CLIENT.field_1755.method_25401(icon.x() + 102, icon.y() + 52, 0, 1);
        Game.click("Save");
        assertSame(screen, Game.CLIENT.field_1755);
        assertEquals(x + 100, config.hudX);
        assertEquals(y + 50, config.hudY);
        assertEquals(1.1f, config.hudScale, 0.001f);
        assertEquals(x + 100, Game.savedConfig().get("hudX").getAsInt());
    }

    @Test
    void hudEditorDragsTheTextByTheMouseMoveWhenTheSavedIconLiesPastTheScreenEdge() throws Exception {
        // An hudX far past the screen edge; the text is then looked up where the editor actually
        // draws it.
        Game.config().hudX = 5000;
        Game.openConfigScreen();
        Game.click("HUD");
        Game.click("Edit HUD layout");
        class_437 editor = Game.CLIENT.field_1755;
        class_332.Drawn text = Game.render(editor).find("-- ms");
        editor.method_25402(new class_11909(text.x() + 2, text.y() + 2, 0), false);
        editor.method_25403(new class_11909(text.x() + 5, text.y() + 2, 0), 3, 0);
        editor.method_25406(new class_11909(text.x() + 5, text.y() + 2, 0));
        // With hudX put back before drawing, the text is expected 3 to the right of where it was
        // drawn. The editor keeps its own position, and the 3-pixel drag starts from the drawn
        // place rather than from 5000.
        Game.config().hudX = ModConfig.DEFAULT_HUD_X;
        assertEquals(text.x() + 3, Game.render(editor).find("-- ms").x(), 0.001f);
    }

    /** Drags the editor's icon by (dx, dy); returns where the icon was. */
    private static class_332.Drawn dragIcon(int dx, int dy) {
        class_437 editor = assertInstanceOf(HudEditorScreen.class, Game.CLIENT.field_1755);
        class_332.Drawn icon = Game.render(editor).find("totem_of_undying");
        // The press lands 2 pixels inside the icon, and the drag and release keep that offset plus
        // (dx, dy), so the icon moves by exactly dx, dy.
        editor.method_25402(new class_11909(icon.x() + 2, icon.y() + 2, 0), false);
        editor.method_25403(new class_11909(icon.x() + 2 + dx, icon.y() + 2 + dy, 0), dx, dy);
        editor.method_25406(new class_11909(icon.x() + 2 + dx, icon.y() + 2 + dy, 0));
        return icon;
    }

    @Test
    void layoutResetPutsBackTheDefaultLayoutAndSavesIt() throws Exception {
        ModConfig config = Game.config();
        config.hudX = 300;
        config.hudScale = 3f;
        config.hotbarAlertOffsetY = 5;
        Game.openConfigScreen();
        Game.click("HUD");
        // The reset applies and saves at once, with no Save click.
        Game.click("Reset HUD layout");
        assertEquals(ModConfig.DEFAULT_HUD_X, config.hudX);
        assertEquals(ModConfig.DEFAULT_HUD_SCALE, config.hudScale);
        assertEquals(ModConfig.DEFAULT_HOTBAR_ALERT_OFFSET_Y, config.hotbarAlertOffsetY);
        assertEquals(ModConfig.DEFAULT_HUD_X, Game.savedConfig().get("hudX").getAsInt());
    }

    @Test
    void statsTabFollowsTheSwapsAndItsResetButtonsClearThem() throws Exception {
        ConfigScreen screen = Game.openConfigScreen();
        Game.click("Stats");
        // Clears the all-time count first, so the two swaps give exact totals.
        Game.click("Reset all-time");
        Game.swap(Game.SELF, 20);
        Game.swap(Game.SELF, 20);
        // Only the second of two own swaps is counted, hence 1; drawing the same screen again
        // shows the new counts.
        assertNotNull(Game.render(screen).find("Session pops: 1"));
        assertNotNull(Game.render(screen).find("All-time pops: 1"));

        Game.click("Reset session");
        assertNotNull(Game.render(screen).find("Session pops: 0"));
        assertNotNull(Game.render(screen).find("All-time pops: 1"));
        Game.click("Reset all-time");
        assertNotNull(Game.render(screen).find("All-time pops: 0"));
        assertEquals(0, Game.savedConfig().get("allTimeSwaps").getAsInt());
    }
}
