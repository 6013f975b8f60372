// Stand-in for the game's Element (class_364): what a screen passes clicks to.
package net.minecraft;

public interface class_364 {
    default boolean method_25402(class_11909 click, boolean doubleClick) {
        return false;
    }
}
