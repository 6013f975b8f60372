// Stand-in for the game's TextRenderer (class_327): a plain font, 6 pixels a character and 9 a line.
package net.minecraft;

public class class_327 {
    private static final int CHAR_WIDTH = 6;

    public final int field_2000 = 9;

    /**
     * The game's glyph widths vary; here every character is six.
     */
    public int method_1727(String text) {
        return text.length() * CHAR_WIDTH;
    }

    public int method_27525(class_2561 text) {
        return method_1727(text.getString());
    }
}
