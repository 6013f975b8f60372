// Stand-in for the game's Screen (class_437): its size and font, its buttons, and the mouse events it gets.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only buttons as children and tracks no focused or dragged element, unlike the game's
 * Screen.
 */
public abstract class class_437 implements class_364 {
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    private final List<class_4185> children = new ArrayList<>();

    /**
     * The title is dropped here, while the game's Screen keeps it for getTitle and narration.
     */
    protected class_437(class_2561 title) {
    }

    /** What the game calls when the screen is opened. */
    public void method_25423(class_310 client, int width, int height) {
        this.field_22789 = width;
        this.field_22790 = height;
        this.field_22793 = client.field_1772;
        children.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_4185> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public void method_25394(class_332 drawContext, int mouseX, int mouseY, float delta) {
        for (class_4185 child : children) {
            child.method_25394(drawContext, mouseX, mouseY, delta);
        }
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        for (class_4185 child : List.copyOf(children)) {
            if (child.method_25402(click, doubleClick)) {
                return true;
            }
        }
        return false;
    }

    public boolean method_25403(class_11909 click, double deltaX, double deltaY) {
        return false;
    }

    public boolean method_25406(class_11909 click) {
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    public List<? extends class_364> method_25396() {
        return children;
    }
}
