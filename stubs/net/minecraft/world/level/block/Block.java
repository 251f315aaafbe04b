// Stand-in for Minecraft's Block (not the game): a named block with one state.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String name;
    private final BlockState defaultState;

    public Block(String name, float explosionResistance, boolean solid) {
        this.name = name;
        this.defaultState = new BlockState(this, explosionResistance, solid);
    }

    public BlockState m_49966_() { return defaultState; }

    @Override
    public String toString() { return name; }
}
