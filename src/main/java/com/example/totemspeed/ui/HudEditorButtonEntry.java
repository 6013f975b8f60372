/*
 * A config-list row with no value of its own that shows two 140-wide buttons side by side. The
 * left one opens HudEditorScreen over the current config screen. The right one writes the default
 * HUD layout into the given ModConfig and saves it. Both buttons are built once in the constructor
 * at a placeholder spot and placed again on every render call. They are listed as both children
 * and narratables so the list passes input and narration on to them.
 */
package com.example.totemspeed.ui;

import com.example.totemspeed.config.ModConfig;
import com.example.totemspeed.config.ModConfigManager;

import java.util.List;
import java.util.Optional;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_6379;

public class HudEditorButtonEntry extends AbstractConfigListEntry<Object> {
    private final class_4185 editButton;
    private final class_4185 resetButton;
    /**
     * The reset action writes into this same object before saving it, so any other holder of the
     * reference sees the defaults.
     */
    private final ModConfig config;

    public HudEditorButtonEntry(class_2561 editLabel, class_2561 resetLabel, ModConfig config) {
        super(editLabel, false);
        this.config = config;
        // The edit action does nothing while the entry has no config screen. Otherwise the editor
        // opens with that screen as its parent, and it reads its starting values from
        // ModConfigManager.getConfig(), not from the config field here.
        this.editButton = class_4185.method_46430(editLabel, button -> {
            if (getConfigScreen() != null) {
                class_310.method_1551().method_1507(new HudEditorScreen(getConfigScreen()));
            }
        }).method_46434(0, 0, 140, 20).method_46431();
        this.resetButton = class_4185.method_46430(resetLabel, button -> {
            // Reset writes the default layout values straight into the config and saves at once.
            // An editor screen that is already open keeps its own copies and does not see these
            // values.
            config.hudX = ModConfig.DEFAULT_HUD_X;
            config.hudY = ModConfig.DEFAULT_HUD_Y;
            config.hudScale = ModConfig.DEFAULT_HUD_SCALE;
            config.hudTextOffsetX = ModConfig.DEFAULT_HUD_TEXT_OFFSET_X;
            config.hudTextOffsetY = ModConfig.DEFAULT_HUD_TEXT_OFFSET_Y;
            config.hudTextScale = ModConfig.DEFAULT_HUD_TEXT_SCALE;
            config.hotbarAlertOffsetX = ModConfig.DEFAULT_HOTBAR_ALERT_OFFSET_X;
            config.hotbarAlertOffsetY = ModConfig.DEFAULT_HOTBAR_ALERT_OFFSET_Y;
            // One save after all eight assignments stores the whole default layout together.
            // hudTextColor and hotbarAlertFormat are left as they were.
            ModConfigManager.save(config);
        }).method_46434(0, 0, 140, 20).method_46431();
    }

    /**
     * The row edits no value, so there is no default and getValue yields null.
     */
    @Override
    public Optional<Object> getDefaultValue() {
        return Optional.empty();
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public int getItemHeight() {
        // With a 24-high row, (24 - 20) / 2 puts each 20-high button 2 pixels below the row's top.
        return 24;
    }

    @Override
    public void render(class_332 drawContext, int index, int y, int x, int entryWidth, int entryHeight,
            int mouseX, int mouseY, boolean hovered, float delta) {
        super.render(drawContext, index, y, x, entryWidth, entryHeight, mouseX, mouseY, hovered, delta);
        int buttonWidth = 140;
        int buttonHeight = 20;
        // Both buttons are right-aligned: 140 + 10 + 140 = 290. On a 400-wide row at x = 20, the
        // first starts at 130 and the second at 130 + 150 = 280, ending flush with the row's right
        // edge at 420.
        int totalWidth = buttonWidth * 2 + 10;
        int startX = x + entryWidth - totalWidth;
        int buttonY = y + (entryHeight - buttonHeight) / 2;
        this.editButton.method_46421(startX);
        this.editButton.method_46419(buttonY);
        this.editButton.method_25358(buttonWidth);
        this.editButton.method_53533(buttonHeight);
        this.resetButton.method_46421(startX + buttonWidth + 10);
        this.resetButton.method_46419(buttonY);
        this.resetButton.method_25358(buttonWidth);
        this.resetButton.method_53533(buttonHeight);
        // The buttons are drawn after super.render, so they sit above anything the base entry
        // draws.
        this.editButton.method_25394(drawContext, mouseX, mouseY, delta);
        this.resetButton.method_25394(drawContext, mouseX, mouseY, delta);
    }

    @Override
    public List<? extends class_364> method_25396() {
        return List.of(this.editButton, this.resetButton);
    }

    @Override
    public List<? extends class_6379> narratables() {
        return List.of(this.editButton, this.resetButton);
    }
}
