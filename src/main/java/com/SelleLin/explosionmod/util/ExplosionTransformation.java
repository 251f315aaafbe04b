/*
 * Chooses a replacement block state for a block hit by an explosion, based on a numbered layer.
 * getReplacementBlock switches on the layer and asks one private set test (isCoalOre, isOre,
 * isFluid, isWood or isStone) whether the original state is in that layer's list. A match yields
 * m_49966_ of a fixed block, while stone goes through getStoneConversion for a per-block mapping.
 * Every other case yields null, and the class keeps no state, so calls may come in any order.
 */
package com.SelleLin.explosionmod.util;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockState;

public class ExplosionTransformation {
    
    /**
     * Null results from layer 6, from layer 5 and any value outside 1-6 through default, and from
     * any case whose test does not match.
     */
    public static BlockState getReplacementBlock(BlockState original, int layer, Level level, BlockPos pos, BlockPos explosionCenter) {
    switch(layer) {
        case 1: // Basic - Coal Ore
            // The returned block is also listed in isOre, so a layer-2 pass over this result turns
            // it into f_152469_.
            if (isCoalOre(original)) return Blocks.f_152474_.m_49966_();
            break;
            
        case 2: // Stronger - Iron Ore
            // f_152469_ itself matches isCoalOre, so a later layer-1 pass turns this result into
            // f_152474_, while another layer-2 pass keeps it as f_152469_.
            if (isOre(original)) return Blocks.f_152469_.m_49966_();
            break;
            
        case 3: // Complex - Varied
            if (isFluid(original)) return null;
            if (isWood(original)) return Blocks.f_50353_.m_49966_();
            break;
            
        case 4: // Deep - Stone to Cobblestone
            // Only blocks in isStone reach getStoneConversion from here. A block added to
            // isStone also needs its own branch there, or it converts to null.
            if(isStone(original)){
                return getStoneConversion(original);
            }
            break;
            
        // Layer 6 returns null for every block without running any test.
        case 6:
            return null;
            
        default:
            break;
    }
    return null;
}

// Distance-based transition probabilities; no block is chosen yet, so this always returns null
private static BlockState getPreciseTransitionBlock(BlockPos pos, BlockPos explosionCenter, RandomSource random) {
    // Get the exact distance to the explosion center
    double distance = Math.sqrt(pos.m_123331_(explosionCenter));
    
    // Calculate probabilities based on distance
    double ashProbability, scorchedProbability;
    
    // At distance 35, t is 0.5, so ash is 0.6 and scorched is 0.4. At exactly 40 this branch gives
    // 0.2 and 0.8, the values the next branch starts from.
    if (distance <= 40 && distance >= 30) {
        // Between 30-40 blocks: ash chance falls from 100% to 20%
        double t = (distance - 30) / 10.0; // t goes from 0 to 1 as distance goes from 30 to 40
        ashProbability = 1.0 - (0.8 * t);
        scorchedProbability = 0.8 * t; // 0% to 80% scorched dirt
    } else if (distance <= 50) {
        // Between 40-50 blocks: 20%-0% probability for ash, 80%-90% for scorched
        double t = (distance - 40) / 10.0; // t goes from 0 to 1 as distance goes from 40 to 50
        // At distance 45, t is 0.5, giving ash 0.1 and scorched 0.85. At 50, ash reaches 0 and
        // scorched reaches 0.9.
        ashProbability = 0.2 - (0.2 * t); // Linearly decreases from 20% to 0%
        scorchedProbability = 0.8 + (0.1 * t); // Linearly increases from 80% to 90%
    } else {
        // Beyond 50 the method returns before drawing from random, so no random value is consumed.
        return null; // Outside the range
    }
    
    // Determine which block based on probability
    double randomValue = random.m_188500_(); // 0.0 to 1.0
    
    if (randomValue <= ashProbability) {
        return null;
    } else {
        return null;
    }
}

    /**
     * Each of these 12 blocks has its own branch in getStoneConversion, so calls from case 4 never
     * reach the slab, stairs, wall or cracked tests there.
     */
    private static boolean isStone(BlockState state){
        return state.m_60713_(Blocks.f_50069_) ||
                state.m_60713_(Blocks.f_50334_) ||
                state.m_60713_(Blocks.f_50122_) ||
                state.m_60713_(Blocks.f_50228_) ||
                state.m_60713_(Blocks.f_152496_) ||
                state.m_60713_(Blocks.f_152550_) ||
                state.m_60713_(Blocks.f_50222_) ||
                state.m_60713_(Blocks.f_152589_) ||
                state.m_60713_(Blocks.f_152559_) ||
                state.m_60713_(Blocks.f_50197_) ||
                state.m_60713_(Blocks.f_50223_) ||
                state.m_60713_(Blocks.f_50079_);
    }

    /**
     * Both blocks are also listed in isOre, so any state this test accepts is accepted there too.
     */
    private static boolean isCoalOre(BlockState state){
        return state.m_60713_(Blocks.f_49997_) ||
                state.m_60713_(Blocks.f_152469_);
    }

    /**
     * Lists 18 blocks, including the outputs of both case 1 and case 2, so those outputs still
     * match here.
     */
    private static boolean isOre(BlockState state){
        return state.m_60713_(Blocks.f_49996_) ||
                state.m_60713_(Blocks.f_49995_) ||
                state.m_60713_(Blocks.f_50089_) ||
                state.m_60713_(Blocks.f_50264_) ||
                state.m_60713_(Blocks.f_50173_) ||
                state.m_60713_(Blocks.f_50059_) ||
                state.m_60713_(Blocks.f_152505_) ||
                state.m_60713_(Blocks.f_49997_) ||
                state.m_60713_(Blocks.f_152468_) ||
                state.m_60713_(Blocks.f_152467_) ||
                state.m_60713_(Blocks.f_152474_) ||
                state.m_60713_(Blocks.f_152479_) ||
                state.m_60713_(Blocks.f_152473_) ||
                state.m_60713_(Blocks.f_152472_) ||
                state.m_60713_(Blocks.f_152506_) ||
                state.m_60713_(Blocks.f_152469_) ||
                state.m_60713_(Blocks.f_49998_) ||
                state.m_60713_(Blocks.f_50331_);
    }

    //liquid
    private static boolean isFluid(BlockState state){
        return state.m_60713_(Blocks.f_49990_) ||
                state.m_60713_(Blocks.f_49991_) ||
                state.m_60713_(Blocks.f_50628_) ||
                state.m_60713_(Blocks.f_152476_);
    }

    /**
     * Any of these 20 blocks becomes the f_50353_ state under layer 3, matched by exact block.
     */
    private static boolean isWood(BlockState state){
        return state.m_60713_(Blocks.f_49999_) ||
                state.m_60713_(Blocks.f_50000_) ||
                state.m_60713_(Blocks.f_50001_) ||
                state.m_60713_(Blocks.f_50002_) ||
                state.m_60713_(Blocks.f_50003_) ||
                state.m_60713_(Blocks.f_50004_) ||
                state.m_60713_(Blocks.f_50705_) ||
                state.m_60713_(Blocks.f_50741_) ||
                state.m_60713_(Blocks.f_50742_) ||
                state.m_60713_(Blocks.f_50743_) ||
                state.m_60713_(Blocks.f_50744_) ||
                state.m_60713_(Blocks.f_50745_) ||
                state.m_60713_(Blocks.f_220832_) ||
                state.m_60713_(Blocks.f_220865_) ||
                state.m_60713_(Blocks.f_271170_) ||
                state.m_60713_(Blocks.f_271304_) ||
                state.m_60713_(Blocks.f_50695_) ||
                state.m_60713_(Blocks.f_50686_) ||
                state.m_60713_(Blocks.f_50655_) ||
                state.m_60713_(Blocks.f_50656_);
    }
    
    /**
     * The first five blocks and f_50079_ become f_50652_, and f_50222_ and f_50223_ both become
     * f_50224_. Exact block checks come before the class tests, so a listed block is mapped even
     * if it would also pass one.
     */
    private static BlockState getStoneConversion(BlockState original) {
        if (original.m_60713_(Blocks.f_50069_) ||
            original.m_60713_(Blocks.f_50334_) ||
            original.m_60713_(Blocks.f_50122_) ||
            original.m_60713_(Blocks.f_50228_) ||
            original.m_60713_(Blocks.f_152496_)) {
                return Blocks.f_50652_.m_49966_();
        }
        else if (original.m_60713_(Blocks.f_152550_)) {
            return Blocks.f_152551_.m_49966_();
        }
        else if (original.m_60713_(Blocks.f_50222_)) {
            return Blocks.f_50224_.m_49966_();
        }   
        else if (original.m_60713_(Blocks.f_152589_)) {
            return Blocks.f_152594_.m_49966_();
        }
        else if (original.m_60713_(Blocks.f_152559_)) {
            return Blocks.f_152595_.m_49966_();
        }
        else if (original.m_60713_(Blocks.f_50197_)) {
            return Blocks.f_50713_.m_49966_();
        }   
        else if (original.m_60713_(Blocks.f_50223_)) {
            return Blocks.f_50224_.m_49966_();
        }
        else if (original.m_60713_(Blocks.f_50079_)) {
            return Blocks.f_50652_.m_49966_();
        }
        else if (isSlab(original)) {
            return null;
        }
        else if (isStairs(original)) {
            return null;
        }
        else if (isWall(original)) {
            return null;
        }
        else if (isCrackedVariant(original)) {
            return null;
        }    
        else {
            return null;
        }      
    }

    /**
     * Tests the block's class, so any subclass of SlabBlock matches as well. The same holds for
     * isStairs and isWall.
     */
    private static boolean isSlab(BlockState state){
        return state.m_60734_() instanceof SlabBlock;
    }

    private static boolean isStairs(BlockState state){
        return state.m_60734_() instanceof StairBlock;
    }

    private static boolean isWall(BlockState state){
        return state.m_60734_() instanceof WallBlock;
    }

    /**
     * These four are the outputs of getStoneConversion other than f_50652_ and f_152551_.
     */
    private static boolean isCrackedVariant(BlockState state){
        return state.m_60713_(Blocks.f_50224_) ||
                state.m_60713_(Blocks.f_152594_) ||
                state.m_60713_(Blocks.f_152595_) ||
                state.m_60713_(Blocks.f_50713_);
    }


    private static int ExposedTest(Level level, BlockPos pos, BlockPos explosionCenter){
        int count = 0;
        return count;
    }
    
}
