// Stand-in for the game's RenderTickCounter (class_9779); the mod reads nothing from it.
package net.minecraft;

public interface class_9779 {
}
