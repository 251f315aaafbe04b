// Stand-in for Minecraft's SlabBlock (not the game).
package net.minecraft.world.level.block;

public class SlabBlock extends Block {
    public SlabBlock(String name, float explosionResistance) {
        super(name, explosionResistance, true);
    }
}
