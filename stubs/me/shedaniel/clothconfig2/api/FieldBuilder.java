// Stand-in for Cloth Config's field builders: the value, its default and its save consumer.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Function;
import net.minecraft.class_2561;

public class FieldBuilder<T> {
    private final class_2561 name;
    private final T value;
    private final Function<T, String> display;
    private T defaultValue;
    private Consumer<T> saveConsumer;

    FieldBuilder(class_2561 name, T value, Function<T, String> display) {
        this.name = name;
        this.value = value;
        this.display = display;
    }

    public FieldBuilder<T> setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    /** Why a value can't be saved, or null when it can. */
    String error(T value) {
        return null;
    }

    public FieldEntry<T> build() {
        return new FieldEntry<>(name, value, defaultValue, saveConsumer, display, this::error);
    }
}
