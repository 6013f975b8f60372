// Stand-in for Cloth Config's config screen: a title, a button a tab, the open tab's rows one under another,
// and a Save button that saves only when no row is in error, then returns to the parent screen.
package me.shedaniel.clothconfig2.api;

import java.util.List;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * A plain class here, where Cloth Config's ConfigScreen is an interface, and this screen has no
 * Cancel button and does not scroll its rows, which Cloth Config's screen has.
 */
public class ConfigScreen extends class_437 {
    private static final int ROWS_TOP = 52;
    private static final int ROW_MARGIN = 20;

    private final class_437 parent;
    private final class_2561 title;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;
    private int openTab;

    ConfigScreen(class_437 parent, class_2561 title, List<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.title = title;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
        categories.forEach(category -> category.getEntries().forEach(entry -> entry.setConfigScreen(this)));
    }

    public List<ConfigCategory> getCategories() {
        return categories;
    }

    @Override
    protected void method_25426() {
        for (int i = 0; i < categories.size(); i++) {
            int tab = i;
            // Tab buttons sit 104 pixels apart and never scroll, so tab 10 starts at x 946 and
            // runs past a 960-wide window. Cloth Config scrolls its row of tabs instead.
            method_37063(class_4185.method_46430(categories.get(i).getTitle(), button -> openTab = tab)
                    .method_46434(10 + i * 104, 24, 100, 20).method_46431());
        }
        method_37063(class_4185.method_46430(class_2561.method_43470("Save"), button -> save())
                .method_46434(field_22789 / 2 - 50, field_22790 - 28, 100, 20).method_46431());
    }

    @Override
    public void method_25394(class_332 drawContext, int mouseX, int mouseY, float delta) {
        drawContext.method_51439(field_22793, title, (field_22789 - field_22793.method_27525(title)) / 2, 8, 0xFFFFFFFF, false);
        super.method_25394(drawContext, mouseX, mouseY, delta);
        List<AbstractConfigListEntry<?>> entries = categories.get(openTab).getEntries();
        int y = ROWS_TOP;
        for (int i = 0; i < entries.size(); i++) {
            int height = entries.get(i).getItemHeight();
            boolean hovered = mouseY >= y && mouseY < y + height;
            entries.get(i).render(drawContext, i, y, ROW_MARGIN, field_22789 - 2 * ROW_MARGIN, height, mouseX, mouseY, hovered, delta);
            y += height;
        }
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        if (super.method_25402(click, doubleClick)) {
            return true;
        }
        for (AbstractConfigListEntry<?> entry : categories.get(openTab).getEntries()) {
            for (class_364 child : entry.method_25396()) {
                if (child.method_25402(click, doubleClick)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void save() {
        if (categories.stream().flatMap(category -> category.getEntries().stream())
                .anyMatch(entry -> entry.getConfigError().isPresent())) {
            return;
        }
        categories.forEach(category -> category.getEntries().forEach(AbstractConfigListEntry::save));
        if (savingRunnable != null) {
            savingRunnable.run();
        }
        class_310.method_1551().method_1507(parent);
    }
}
