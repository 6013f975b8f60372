// Stand-in for Cloth Config's ConfigEntryBuilder: starts the builders of the rows.
package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;

public final class ConfigEntryBuilder {
    ConfigEntryBuilder() {
    }

    public IntFieldBuilder startIntField(class_2561 name, int value) {
        return new IntFieldBuilder(name, value);
    }

    public FieldBuilder<String> startStrField(class_2561 name, String value) {
        return new FieldBuilder<>(name, value, text -> text);
    }

    /**
     * Rows from these builders draw their value as plain text, so a colour of 0xFF8800 shows as
     * #FF8800, not as the widgets Cloth Config draws.
     */
    public FieldBuilder<Integer> startColorField(class_2561 name, int value) {
        return new FieldBuilder<>(name, value, rgb -> String.format("#%06X", rgb));
    }

    public FieldBuilder<Boolean> startBooleanToggle(class_2561 name, boolean value) {
        return new FieldBuilder<>(name, value, on -> on ? "Yes" : "No");
    }

    /** A row that only shows its text. */
    public FieldBuilder<class_2561> startTextDescription(class_2561 text) {
        return new FieldBuilder<>(text, text, shown -> "");
    }
}
