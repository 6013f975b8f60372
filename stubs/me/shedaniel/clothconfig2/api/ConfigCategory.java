// Stand-in for Cloth Config's ConfigCategory: a tab's title and its rows in order.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_2561;

public class ConfigCategory {
    private final class_2561 title;
    private final List<AbstractConfigListEntry<?>> entries = new ArrayList<>();

    ConfigCategory(class_2561 title) {
        this.title = title;
    }

    public ConfigCategory addEntry(AbstractConfigListEntry<?> entry) {
        entries.add(entry);
        return this;
    }

    public class_2561 getTitle() {
        return title;
    }

    public List<AbstractConfigListEntry<?>> getEntries() {
        return entries;
    }
}
