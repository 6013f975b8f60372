// Stand-in for the game's Style (class_2583): only a colour.
package net.minecraft;

public final class class_2583 {
    private final class_5251 color;

    class_2583(class_5251 color) {
        this.color = color;
    }

    public class_2583 method_27703(class_5251 color) {
        return new class_2583(color);
    }

    /** The colour, or null when none is set. */
    public class_5251 getColor() {
        return color;
    }
}
