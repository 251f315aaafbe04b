// Stand-in for Minecraft's WallBlock (not the game).
package net.minecraft.world.level.block;

public class WallBlock extends Block {
    public WallBlock(String name, float explosionResistance) {
        super(name, explosionResistance, true);
    }
}
