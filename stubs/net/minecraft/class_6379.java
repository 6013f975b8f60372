// Stand-in for the game's Selectable (class_6379): what can be narrated.
package net.minecraft;

public interface class_6379 {
}
