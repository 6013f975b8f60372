// Stand-in for the game's Text (class_2561): literal and translatable texts read as plain strings.
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43470(String text) {
        return new class_5250(text, false);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(key, true);
    }

    String getString();
}
