// Stand-in for Minecraft's StairBlock (not the game).
package net.minecraft.world.level.block;

public class StairBlock extends Block {
    public StairBlock(String name, float explosionResistance) {
        super(name, explosionResistance, true);
    }
}
