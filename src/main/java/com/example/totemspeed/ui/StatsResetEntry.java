/*
 * A config-list row with two side-by-side 140-wide buttons that call
 * TotemSpeedMod.resetSessionStats and TotemSpeedMod.resetAllTimeStats. The buttons are placed
 * again on every render: right-aligned, with a 2-pixel margin and a 6-pixel gap. Both are exposed
 * as children and narratables so the list passes input and narration to them. The row holds no
 * value of its own.
 */
package com.example.totemspeed.ui;

import com.example.totemspeed.TotemSpeedMod;

import java.util.List;
import java.util.Optional;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_6379;

public class StatsResetEntry extends AbstractConfigListEntry<Object> {
    private final class_4185 resetSession;
    private final class_4185 resetAllTime;

    public StatsResetEntry(class_2561 sessionLabel, class_2561 allTimeLabel) {
        super(sessionLabel, false);
        // Each button calls its reset as soon as it is pressed; nothing in this class asks for
        // confirmation first.
        this.resetSession = class_4185.method_46430(sessionLabel, button -> TotemSpeedMod.resetSessionStats())
                .method_46434(0, 0, 140, 20).method_46431();
        this.resetAllTime = class_4185.method_46430(allTimeLabel, button -> TotemSpeedMod.resetAllTimeStats())
                .method_46434(0, 0, 140, 20).method_46431();
    }

    /**
     * With nothing to edit, the row has no default and getValue yields null.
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
        return 24;
    }

    @Override
    public void render(class_332 drawContext, int index, int y, int x, int entryWidth, int entryHeight,
            int mouseX, int mouseY, boolean hovered, float delta) {
        super.render(drawContext, index, y, x, entryWidth, entryHeight, mouseX, mouseY, hovered, delta);
        int buttonHeight = 20;
        int buttonWidth = 140;
        int gap = 6;
        int totalWidth = buttonWidth * 2 + gap;
        // The two buttons take 140 * 2 + 6 = 286 pixels. On a 400-wide row at x = 20, the first
        // starts at 20 + 400 - 286 - 2 = 132 and the second at 132 + 146 = 278, ending at 418, 2
        // pixels short of the edge.
        int startX = x + entryWidth - totalWidth - 2;
        int buttonY = y + (entryHeight - buttonHeight) / 2;
        this.resetSession.method_46421(startX);
        this.resetSession.method_46419(buttonY);
        this.resetSession.method_25358(buttonWidth);
        this.resetSession.method_53533(buttonHeight);
        // Each button is drawn right after it is placed, so it appears where this frame's layout
        // put it.
        this.resetSession.method_25394(drawContext, mouseX, mouseY, delta);
        this.resetAllTime.method_46421(startX + buttonWidth + gap);
        this.resetAllTime.method_46419(buttonY);
        this.resetAllTime.method_25358(buttonWidth);
        this.resetAllTime.method_53533(buttonHeight);
        this.resetAllTime.method_25394(drawContext, mouseX, mouseY, delta);
    }

    @Override
    public List<? extends class_364> method_25396() {
        // Returning both buttons here is what lets the list send them clicks; render only
        // positions and draws them.
        return List.of(this.resetSession, this.resetAllTime);
    }

    @Override
    public List<? extends class_6379> narratables() {
        return List.of(this.resetSession, this.resetAllTime);
    }
}
