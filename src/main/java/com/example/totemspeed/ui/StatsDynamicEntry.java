/*
 * A read-only config-list row whose text comes from the given supplier on every render. It draws
 * that text in white, vertically centred, 4 pixels in from the left. It lists no children or
 * narratables, so it takes no input.
 */
package com.example.totemspeed.ui;

import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_6379;

public class StatsDynamicEntry extends AbstractConfigListEntry<class_2561> {
    private final Supplier<class_2561> displaySupplier;

    public StatsDynamicEntry(Supplier<class_2561> displaySupplier) {
        // The entry's own label is an empty literal; the visible text comes only from the
        // supplier.
        super(class_2561.method_43470(""), false);
        this.displaySupplier = displaySupplier;
    }

    @Override
    public Optional<class_2561> getDefaultValue() {
        return Optional.of(class_2561.method_43470(""));
    }

    @Override
    public class_2561 getValue() {
        // The supplier runs on each call, so the row shows current figures without being rebuilt.
        return this.displaySupplier.get();
    }

    @Override
    public int getItemHeight() {
        return 24;
    }

    @Override
    public void render(class_332 drawContext, int index, int y, int x, int entryWidth, int entryHeight,
            int mouseX, int mouseY, boolean hovered, float delta) {
        super.render(drawContext, index, y, x, entryWidth, entryHeight, mouseX, mouseY, hovered, delta);
        class_2561 text = getValue();
        // A null from the supplier is drawn as empty text instead of being passed to drawing.
        if (text == null) {
            text = class_2561.method_43470("");
        }
        // For example, with a 24-high row and a line height of 9, the text starts (24 - 9) / 2 = 7
        // pixels below the row's top.
        int textY = y + (entryHeight - class_310.method_1551().field_1772.field_2000) / 2;
        drawContext.method_51439(class_310.method_1551().field_1772, text, x + 4, textY, 0xFFFFFFFF, false);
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
