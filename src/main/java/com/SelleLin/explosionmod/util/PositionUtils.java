/*
 * Finds a block position a given horizontal distance along a player's yRot, and the first spot
 * above a block where m_280296_ holds at that column, scanning down from m_151558_.
 */
package com.SelleLin.explosionmod.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class PositionUtils {
    
    public static BlockPos getHorizontalTargetPosition(Player player, double distance) {
        float yRot = player.m_146908_();
        double radianYaw = Math.toRadians(yRot);
        
        // With yRot 0 the x,z offset is (0, distance); with yRot 90 it is (-distance, about 0).
        double xOffset = -Math.sin(radianYaw) * distance;
        double zOffset = Math.cos(radianYaw) * distance;
        
        double targetX = player.m_20185_() + xOffset;
        double targetZ = player.m_20189_() + zOffset;
        
        double targetY = player.m_20186_();
        
        // Math.round rounds halves up, so 2.5 becomes 3 and -2.5 becomes -2.
        return new BlockPos((int)Math.round(targetX), (int)Math.round(targetY), (int)Math.round(targetZ));
    }
    
    public static BlockPos findHighestSolidBlockAtDistance(Level level, Player player, double distance) {
        BlockPos horizontalPos = getHorizontalTargetPosition(player, distance);
        
        int worldHeight = level.m_151558_();
        BlockPos.MutableBlockPos searchPos = new BlockPos.MutableBlockPos(
            horizontalPos.m_123341_(), worldHeight, horizontalPos.m_123343_());
        
        // The loop stops once y equals m_141937_, so that level is never tested. Only x and z of
        // the horizontal target are used.
        while (searchPos.m_123342_() > level.m_141937_()) {
            if (level.m_8055_(searchPos).m_280296_()) {
                return searchPos.m_7494_();
            }
            searchPos.m_122184_(0, -1, 0);
        }
        
        return null;
    }
}
