// Stand-in for Cloth Config's field rows: a label and a value that the user can change or reset to its default.
package me.shedaniel.clothconfig2.api;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

public class FieldEntry<T> extends AbstractConfigListEntry<T> {
    private final T defaultValue;
    private final Consumer<T> saveConsumer;
    private final Function<T, String> display;
    private final Function<T, String> error;
    private T value;

    FieldEntry(class_2561 name, T value, T defaultValue, Consumer<T> saveConsumer, Function<T, String> display,
            Function<T, String> error) {
        super(name, false);
        this.value = value;
        this.defaultValue = defaultValue;
        this.saveConsumer = saveConsumer;
        this.display = display;
        this.error = error;
    }

    @Override
    public T getValue() {
        return value;
    }

    /** What the user types or toggles. */
    public void setValue(T value) {
        this.value = value;
    }

    public void resetToDefault() {
        this.value = defaultValue;
    }

    @Override
    public Optional<T> getDefaultValue() {
        return Optional.ofNullable(defaultValue);
    }

    @Override
    public Optional<String> getConfigError() {
        return Optional.ofNullable(error.apply(value));
    }

    @Override
    public void save() {
        if (saveConsumer != null) {
            saveConsumer.accept(value);
        }
    }

    /** Draws the label on the left and the value on the right of the row. */
    @Override
    public void render(class_332 drawContext, int index, int y, int x, int entryWidth, int entryHeight,
            int mouseX, int mouseY, boolean hovered, float delta) {
        class_327 textRenderer = class_310.method_1551().field_1772;
        int textY = y + (entryHeight - textRenderer.field_2000) / 2;
        drawContext.method_51439(textRenderer, getFieldName(), x, textY, 0xFFFFFFFF, false);
        String shown = display.apply(value);
        drawContext.method_51433(textRenderer, shown, x + entryWidth - textRenderer.method_1727(shown), textY, 0xFFFFFFFF, false);
    }
}
