// Stand-in for Minecraft's ItemLike (not the game).
package net.minecraft.world.level;

public interface ItemLike {
}
