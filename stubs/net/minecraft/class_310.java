// Stand-in for the game's MinecraftClient (class_310): the one client, its world, local player, HUD, text renderer, window and screen.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_638 field_1687;
    public class_1657 field_1724;
    public final class_329 field_1705 = new class_329();
    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;
    /**
     * Fixed here; the game's scaled size follows its window.
     */
    private final class_1041 window = new class_1041(960, 540);

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1041 method_22683() {
        return window;
    }

    /** Opens a screen, or closes the open one with null, and inits it with the window's scaled size. */
    public void method_1507(class_437 screen) {
        this.field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, window.method_4486(), window.method_4502());
        }
    }
}
