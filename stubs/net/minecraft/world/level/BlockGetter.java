// Stand-in for Minecraft's BlockGetter (not the game).
package net.minecraft.world.level;

public interface BlockGetter {
}
