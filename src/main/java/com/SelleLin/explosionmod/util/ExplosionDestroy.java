/*
 * Carries out the wand's explosion on the server. It registers a fresh explosion instance and
 * picks a target block at the given distance, falling back to a horizontal position when the
 * solid-block search returns null. It spawns the main particles and sound, then walks the
 * configured layers in array order. For each layer it reshapes blocks inside that layer's shape
 * and applies entity damage and knockback within the layer's radius. The instance's
 * processed-block and processed-entity sets are shared across layers, so work done by an earlier
 * layer is not repeated by a later one. A timer drops the instance five seconds later.
 */
package com.SelleLin.explosionmod.util;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

public class ExplosionDestroy {

    public static void createSphericalExplosion(Level level, Player player, double targetDistance) {
        if (level.f_46443_) return;

        // The instance must exist before any layer runs, because processLayer returns without
        // touching blocks when the id cannot be looked up.
        String explosionInstanceId = ExplosionInstanceManager.createNewInstance();

        BlockPos targetPos = PositionUtils.findHighestSolidBlockAtDistance(level, player, targetDistance);
        if (targetPos == null) {
            targetPos = PositionUtils.getHorizontalTargetPosition(player, targetDistance);
        }

        Vec3 explosionCenter = Vec3.m_82512_(targetPos);
        addExplosionEffects(level, explosionCenter.f_82479_, explosionCenter.f_82480_, explosionCenter.f_82481_);

        // Order matters: earlier layers claim blocks and entities first. An entity is damaged and
        // pushed only by the first layer whose search box contains it.
        for (int i = 0; i < ExplosionConfig.EXPLOSION_LAYERS.length; i++) {
            processLayer(level, targetPos, explosionInstanceId, i);

            ExplosionConfig.ExplosionLayer layer = ExplosionConfig.EXPLOSION_LAYERS[i];
            double layerRadius = layer.maxRadius;
            // Both energies scale with the layer's factor. For example, a factor of 0.5 gives 5e5
            // knockback and 3.75e5 damage energy.
            double knockbackEnergy = 1e6 * layer.energyFactor;
            double damageEnergy = 7.5e5 * layer.energyFactor;

            ExplosionEffectSystem.processExplosionEffects(
                    level,
                    targetPos,
                    layerRadius,
                    knockbackEnergy,
                    damageEnergy,
                    explosionInstanceId
            );
        }

        level.m_142346_(player, GameEvent.f_157812_, targetPos);
        scheduleInstanceCleanup(explosionInstanceId);
    }

    private static void processLayer(Level level,
                                     BlockPos center,
                                     String instanceId,
                                     int layerIndex) {
        ExplosionConfig.ExplosionLayer layer = ExplosionConfig.EXPLOSION_LAYERS[layerIndex];
        double maxRadius = layer.maxRadius;
        float threshold = layer.resistanceThreshold;

        // 获取当前爆炸实例
        ExplosionInstanceManager.ExplosionInstance instance = ExplosionInstanceManager.getInstance(instanceId);
        if (instance == null) return;

        int centerX = center.m_123341_();
        int centerY = center.m_123342_();
        int centerZ = center.m_123343_();

        // The horizontal box is the truncated radius plus a one-block margin on each side, e.g.
        // center x 100 and radius 12.7 give x from 87 to 113. The vertical span comes from the
        // layer's own offsets instead.
        int minX = centerX - (int) maxRadius - 1;
        int maxX = centerX + (int) maxRadius + 1;
        int minY = centerY + layer.verticalRange[0];
        int maxY = centerY + layer.verticalRange[1];
        int minZ = centerZ - (int) maxRadius - 1;
        int maxZ = centerZ + (int) maxRadius + 1;

        double maxRadiusSq = maxRadius * maxRadius;
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

        for (int x = minX; x <= maxX; x++) {
            // Offsets run from the block's center to the integer center coordinate, so the column
            // at x equal to centerX has dx 0.5.
            double dx = x + 0.5 - centerX;
            double dxSq = dx * dx;
            for (int z = minZ; z <= maxZ; z++) {
                double dz = z + 0.5 - centerZ;
                double rSq = dxSq + dz * dz;
                // Columns outside the layer's circle are dropped before the vertical loop, which
                // saves a full column of block queries.
                if (rSq > maxRadiusSq) continue;
                double r = Math.sqrt(rSq);
                for (int y = minY; y <= maxY; y++) {
                    mutablePos.m_122178_(x, y, z);
                    // Air and blocks already handled by this explosion are skipped, so a block
                    // changed by an earlier layer is not changed again.
                    if (level.m_46859_(mutablePos) || instance.isBlockProcessed(mutablePos)) continue;

                    double dy = y + 0.5 - centerY;
                    if (isInLayerSpace(layerIndex, r, dy, centerY)) {
                        BlockState currentState = level.m_8055_(mutablePos);
                        float resistance = currentState.getExplosionResistance(level, mutablePos, null);
                        // A block too resistant for this layer is neither changed nor marked, so a
                        // later layer with a higher threshold can still take it.
                        if (resistance <= threshold) {
                            applyBlockTransformation(level, mutablePos, currentState, layerIndex, center, instanceId);
                            instance.markBlockProcessed(mutablePos);
                        }
                    }
                }
            }
        }
    }

    private static boolean isInLayerSpace(int layerIndex, double r, double dy, double centerY) {
        // Distances are scaled to units of ten blocks before the shape formulas are applied, e.g.
        // r of 5 blocks becomes 0.5.
        double scaledR = r / 10.0;
        double scaledY = dy / 10.0;

        switch(layerIndex) {
            case 0: // 第一层
                // When a square-root argument goes negative, Math.sqrt returns NaN and every
                // comparison with NaN is false, so the block is outside. For example, scaledR 0.8
                // makes 1 - 2*0.64 negative. At scaledR 0.5 the band runs from -0.707 to 1.08,
                // i.e. about -7 to +11 blocks.
                double upperY0 = Math.sqrt(2 - (scaledR * scaledR) / 0.3);
                double lowerY0 = -Math.sqrt(1 - 2 * scaledR * scaledR);
                return scaledY >= lowerY0 && scaledY <= upperY0;
            case 1: // 第二层
                // This layer has only a lower surface, an upward-opening paraboloid that reaches
                // -1.1 (11 blocks down) at the axis. Its top is limited solely by the layer's
                // vertical range.
                double surfaceY1 = scaledR * scaledR - 1.1;
                return scaledY >= surfaceY1;
            case 2: // 第三层
                // At the axis the band runs from -1.225 to 1.414. The upper root turns NaN beyond
                // scaledR 5 (50 blocks), which ends the layer.
                double upperY2 = Math.sqrt(2 * (1 - (scaledR * scaledR) / 25));
                double lowerY2 = -Math.sqrt(1.5 - (3 * scaledR * scaledR) / 50);
                return scaledY >= lowerY2 && scaledY <= upperY2;

            case 3: // 第四层
                double upperY3 = Math.sqrt(2 * (1 - (scaledR * scaledR) / 25));
                double lowerY3 = -Math.sqrt(1.5 - (3 * scaledR * scaledR) / 50);
                // Same surfaces as the previous layer, but only thin shells are kept: within 0.3
                // (3 blocks) of the upper surface or 0.5 (5 blocks) of the lower one.
                return Math.abs(scaledY - upperY3) <= 0.3 ||
                        Math.abs(scaledY - lowerY3) <= 0.5;

            case 4: // 第五层
                // Quartic bounds that at the axis span -2 to 4, i.e. 20 blocks down to 40 blocks
                // up.
                double upperY4 = 0.0038 * Math.pow(scaledR, 4) - 0.2 * scaledR * scaledR + 4;
                double lowerY4 = -0.0019 * Math.pow(scaledR, 4) + 0.1 * scaledR * scaledR - 2;
                return scaledY >= lowerY4 && scaledY <= upperY4;

            case 5: // 第六层
                double upperY5 = 0.004 * Math.pow(scaledR, 4) - 0.2 * Math.pow(scaledR, 2) + 5;
                double lowerY5 = -0.002 * Math.pow(scaledR, 4) + 0.1 * Math.pow(scaledR, 2) - 2.5;
                return scaledY >= lowerY5 && scaledY <= upperY5;

            // Indices past 5 never match, so any extra configured layers would change no blocks.
            default:
                return false;
        }
    }

    private static void applyBlockTransformation(Level level,
                                                 BlockPos pos,
                                                 BlockState currentState,
                                                 int layerIndex,
                                                 BlockPos center,
                                                 String instanceId) {
        // The layer is passed one-based to the replacement lookup and the particle spawner.
        BlockState replacement = ExplosionTransformation.getReplacementBlock(
                currentState,
                layerIndex + 1,
                level,
                pos,
                center
        );

        // A null replacement falls back to the default state of Blocks.f_50016_. Flag 3 both
        // notifies neighbors and sends the change to clients.
        if (replacement != null) {
            level.m_7731_(pos, replacement, 3);
            ExplosionParticle.spawnLayerParticles(level, pos, layerIndex + 1);
        } else {
            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
            ExplosionParticle.spawnLayerParticles(level, pos, layerIndex + 1);
        }

        // 标记方块已处理
        ExplosionInstanceManager.markBlockProcessed(instanceId, pos);
    }

    private static void scheduleInstanceCleanup(String instanceId) {
        // The true argument makes this a daemon timer thread, so it does not keep the JVM alive.
        // Each explosion creates its own timer, and run cancels it to end the thread.
        java.util.Timer timer = new java.util.Timer(true);
        timer.schedule(
                new java.util.TimerTask() {
                    @Override
                    public void run() {
                        // This runs on the timer thread, not the server thread. It relies on the
                        // manager's concurrent map for the removal.
                        ExplosionInstanceManager.removeInstance(instanceId);
                        timer.cancel();
                    }
                },
                5000 // 5秒后清理
        );
    }

    private static void addExplosionEffects(Level level, double x, double y, double z) {
        // Main particles and sound are produced only on a ServerLevel.
        if (!(level instanceof ServerLevel)) return;

        ExplosionParticle.spawnMainExplosionParticles(level, x, y, z);
        ExplosionSound.playMainExplosionSound(level, x, y, z);
    }
}
