/*
 * A fixed config-list row that draws the given heading in the given color, vertically centred and
 * 4 pixels from the left. The heading also serves as the entry's label, value and default. It
 * holds no widgets and takes no input.
 */
package com.example.totemspeed.ui;

import java.util.List;
import java.util.Optional;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_6379;

public class StatsHeadingEntry extends AbstractConfigListEntry<class_2561> {
    private final class_2561 heading;
    /**
     * The color is passed to drawing unchanged; no alpha bits are added here.
     */
    private final int color;

    public StatsHeadingEntry(class_2561 heading, int color) {
        super(heading, false);
        this.heading = heading;
        this.color = color;
    }

    @Override
    public Optional<class_2561> getDefaultValue() {
        // The default and the value are the same heading object, which never changes after
        // construction.
        return Optional.of(this.heading);
    }

    @Override
    public class_2561 getValue() {
        return this.heading;
    }

    @Override
    public int getItemHeight() {
        return 24;
    }

    @Override
    public void render(class_332 drawContext, int index, int y, int x, int entryWidth, int entryHeight,
            int mouseX, int mouseY, boolean hovered, float delta) {
        super.render(drawContext, index, y, x, entryWidth, entryHeight, mouseX, mouseY, hovered, delta);
        // The text is centred on the row's height. For example, with a 24-high row and a 9-high
        // line, it starts 7 pixels down.
        int textY = y + (entryHeight - class_310.method_1551().field_1772.field_2000) / 2;
        drawContext.method_51439(class_310.method_1551().field_1772, this.heading, x + 4, textY, this.color, false);
    }

    @Override
    public List<? extends class_364> method_25396() {
        return List.of();
    }

    @Override
    public List<? extends class_6379> narratables() {
        return List.of();
    }
}
