// Stand-in for the game's ButtonWidget (class_4185): a labelled box that a left click inside presses.
package net.minecraft;

public class class_4185 implements class_364, class_6379 {
    public interface PressAction {
        void onPress(class_4185 button);
    }

    public static class Builder {
        private final class_4185 button;

        private Builder(class_4185 button) {
            this.button = button;
        }

        public Builder method_46434(int x, int y, int width, int height) {
            button.method_46421(x);
            button.method_46419(y);
            button.method_25358(width);
            button.method_53533(height);
            return this;
        }

        public class_4185 method_46431() {
            return button;
        }
    }

    private final class_2561 message;
    private final PressAction onPress;
    private int x;
    private int y;
    private int width;
    private int height;

    private class_4185(class_2561 message, PressAction onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder method_46430(class_2561 message, PressAction onPress) {
        return new Builder(new class_4185(message, onPress));
    }

    public void method_46421(int x) {
        this.x = x;
    }

    public void method_46419(int y) {
        this.y = y;
    }

    public void method_25358(int width) {
        this.width = width;
    }

    public void method_53533(int height) {
        this.height = height;
    }

    /** Draws the box and its label centred in it. */
    public void method_25394(class_332 drawContext, int mouseX, int mouseY, float delta) {
        class_327 textRenderer = class_310.method_1551().field_1772;
        // Draws a flat grey fill where the game's button draws its sprite.
        drawContext.method_25294(x, y, x + width, y + height, 0xFF404040);
        drawContext.method_51439(textRenderer, message, x + (width - textRenderer.method_27525(message)) / 2,
                y + (height - textRenderer.field_2000) / 2, 0xFFFFFFFF, false);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        if (click.method_74245() != 0 || click.comp_4798() < x || click.comp_4798() >= x + width
                || click.comp_4799() < y || click.comp_4799() >= y + height) {
            return false;
        }
        // Presses the button without a click sound and without checking that it is active or
        // visible, both of which the game's button does.
        onPress.onPress(this);
        return true;
    }
}
