// Stand-in for Minecraft's BlockState (not the game): a block with its explosion resistance.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;
    private final float explosionResistance;
    private final boolean solid;

    public BlockState(Block block, float explosionResistance, boolean solid) {
        this.block = block;
        this.explosionResistance = explosionResistance;
        this.solid = solid;
    }

    public boolean m_60713_(Block other) { return block == other; }

    public Block m_60734_() { return block; }

    public boolean m_280296_() { return solid; }

    /**
     * Level, position and explosion are ignored, while Forge passes them on to the block, which
     * may use them.
     */
    public float getExplosionResistance(BlockGetter level, BlockPos pos, Explosion explosion) {
        return explosionResistance;
    }

    @Override
    public String toString() { return block.toString(); }
}
