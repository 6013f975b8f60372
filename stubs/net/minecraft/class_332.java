// Stand-in for the game's DrawContext (class_332): a JOML matrix stack, and a record of each item, text and fill
// drawn, at its on-screen position and scale after the matrix, so that a frame can be read back.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    /** One thing drawn: kind is item, text or fill; text is the item's id or the text, null for a fill. */
    public record Drawn(String kind, String text, float x, float y, float scale, int color) {
    }

    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    private final List<Drawn> drawn = new ArrayList<>();

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    public void method_51427(class_1799 stack, int x, int y) {
        record("item", stack.method_7909().toString(), x, y, 0);
    }

    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        record("text", text, x, y, color);
    }

    public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        record("text", text.getString(), x, y, color);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        record("fill", null, Math.min(x1, x2), Math.min(y1, y2), color);
    }

    private void record(String kind, String text, int x, int y, int color) {
        Vector2f at = matrices.transformPosition(x, y, new Vector2f());
        drawn.add(new Drawn(kind, text, at.x, at.y, matrices.m00(), color));
    }

    public List<Drawn> drawn() {
        return drawn;
    }

    /** The first item or text drawn with this id or text, or null. */
    public Drawn find(String text) {
        return drawn.stream().filter(d -> text.equals(d.text())).findFirst().orElse(null);
    }
}
