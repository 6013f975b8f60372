// Stand-in for Cloth Config's AbstractConfigListEntry: one row of a config screen's tab.
package me.shedaniel.clothconfig2.api;

import java.util.List;
import java.util.Optional;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_437;
import net.minecraft.class_6379;

public abstract class AbstractConfigListEntry<T> {
    private final class_2561 fieldName;
    private class_437 configScreen;

    /** requiresRestart is not used here: nothing on this stand-in needs a restart. */
    public AbstractConfigListEntry(class_2561 fieldName, boolean requiresRestart) {
        this.fieldName = fieldName;
    }

    protected class_2561 getFieldName() {
        return fieldName;
    }

    public abstract T getValue();

    public abstract Optional<T> getDefaultValue();

    public int getItemHeight() {
        return 24;
    }

    public void render(class_332 drawContext, int index, int y, int x, int entryWidth, int entryHeight,
            int mouseX, int mouseY, boolean hovered, float delta) {
    }

    /** What a click on the row is passed to; nothing unless the row has controls. */
    public List<? extends class_364> method_25396() {
        return List.of();
    }

    public List<? extends class_6379> narratables() {
        return List.of();
    }

    /** The screen that holds this row, or null before it is built into one. */
    public class_437 getConfigScreen() {
        return configScreen;
    }

    void setConfigScreen(class_437 configScreen) {
        this.configScreen = configScreen;
    }

    /** Why the value can't be saved, if it can't. */
    public Optional<String> getConfigError() {
        return Optional.empty();
    }

    /** Hands the value on to whoever stores it. */
    public void save() {
    }
}
