/*
 * Drives the particle effects for a charged explosion: a beam marker at a target position, layered
 * blast particles, and ring, curve and spiral patterns around the charging player.
 * `updateAllParticles` is the per-tick entry point and branches on `level.f_46443_`. When the flag
 * is true it draws only the beam at distance 50. When it is false it runs the charge patterns,
 * which read and advance a `ChargeParticleState` held per player by `PlayerStateManager`.
 * `startChargeParticles` creates that state, `updateChargeParticles` recreates it if it is
 * missing, and `endChargeParticles` drops it so the next charge starts fresh.
 */
package com.SelleLin.explosionmod.util;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Stateless static helpers; all per-player timing lives in `PlayerStateManager`, so calls for
 * different players do not interfere.
 */
public class ExplosionParticle {
    
    /**
     * Ticks are split by range: tick 1 creates the state, ticks 1 through 699 animate, and every
     * tenth tick in that range adds rising particles. For example, tick 20 does both the update
     * and the rising burst, and tick 700 or later draws nothing.
     */
    public static void updateAllParticles(Level level, Player player, int currentChargeTime) {
        // The beam branch returns early, so the charge patterns never run when this flag is set.
        if (level.f_46443_) {
            spawnTargetBeamEffect(level, player, currentChargeTime, 50.0);
            return;
        }

        if (currentChargeTime == 1) {
            startChargeParticles(level, player);
        }
        
        if (currentChargeTime > 0 && currentChargeTime < 700.0F) {
            updateChargeParticles(level, player);
            
            if (currentChargeTime % 10 == 0) {
                spawnRisingEnchantParticles(level, player);
            }
        }
    }
    
    /**
     * Clearing only `particleState` leaves the rest of the player state intact, and the next
     * `updateChargeParticles` call rebuilds the state around the player's position at that time.
     */
    public static void endChargeParticles(Player player) {
        PlayerStateManager.PlayerExplosionState state = PlayerStateManager.getPlayerState(player);
        if (state != null) {
            state.particleState = null;
        }
    }
    
    public static void spawnTargetBeamEffect(Level level, Player player, int chargeTime, double targetDistance) {
        // The inverse of the guard in `updateAllParticles`, so this method only draws when
        // `f_46443_` is true.
        if (!level.f_46443_) return;
        
        BlockPos targetPos = PositionUtils.findHighestSolidBlockAtDistance(level, player, targetDistance);
        // Falls back to a point straight ahead on the horizontal plane when no solid block is
        // found at that distance.
        if (targetPos == null) {
            targetPos = PositionUtils.getHorizontalTargetPosition(player, targetDistance);
        }
        
        // Intensity grows linearly over 700 ticks and then stays at 1; for example, charge 350
        // gives 0.5.
        float intensity = Math.min(chargeTime / 700.0F, 1.0f);
        
        spawnMainBeamGlowParticles(level, targetPos, intensity, chargeTime);
        
        // Above 350 ticks intensity is over 0.5, which is the range the secondary beam counts
        // below are derived for.
        if (chargeTime > 350) {
            spawnSecondaryBeamEndRodParticles(level, targetPos, intensity, chargeTime);
        }
    }
    
    public static void spawnMainExplosionParticles(Level level, double x, double y, double z) {
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123813_, x, y, z, 10, 10.0, 10.0, 10.0, 0.5);
        }
    }
    
    /**
     * Layers 1–6 each map to a particle type, and layers 1–2 and 3–4 share one. Any other layer
     * number spawns nothing.
     */
    public static void spawnLayerParticles(Level level, BlockPos pos, int layer) {
        if (level instanceof ServerLevel serverLevel) {
            switch (layer) {
                case 1, 2:
                    spawnParticles(serverLevel, pos, ParticleTypes.f_123745_);
                    break;
                case 3, 4:
                    spawnParticles(serverLevel, pos, ParticleTypes.f_123744_);
                    break;
                case 5:
                    spawnParticles(serverLevel, pos, ParticleTypes.f_175834_);
                    break;
                case 6:
                    // Layer 6 uses the wider-spread wave call instead of the single jittered
                    // particle.
                    spawnWaveParticles(serverLevel, pos, ParticleTypes.f_123762_);
                    break;
            }
        }
    }
    
    private static void spawnParticles(ServerLevel level, BlockPos pos, ParticleOptions particleType) {
        double offsetX = (level.f_46441_.m_188500_() - 0.5) * 2;
        // The y offset equals the x formula plus one, so the scatter sits one unit higher than the
        // horizontal spread, which is centred on the block.
        double offsetY = level.f_46441_.m_188500_() * 2;
        double offsetZ = (level.f_46441_.m_188500_() - 0.5) * 2;
        
        level.m_8767_(particleType,
                pos.m_123341_() + 0.5 + offsetX,
                pos.m_123342_() + 0.5 + offsetY,
                pos.m_123343_() + 0.5 + offsetZ,
                1, 0.0, 0.0, 0.0, 0.01);
    }
    
    public static void spawnWaveParticles(Level level, BlockPos pos, ParticleOptions particleType) {
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(particleType,
                    pos.m_123341_() + 0.5,
                    pos.m_123342_() + 0.5,
                    pos.m_123343_() + 0.5,
                    1, 2.0, 0.5, 2.0, 0.02);
        }
    }
    
    private static void spawnMainBeamGlowParticles(Level level, BlockPos targetPos, float intensity, int chargeTime) {
        // Height runs from 10 rows at intensity 0 to 30 at intensity 1; for example, intensity 0.5
        // gives 20 rows of 3, or 60 particles per call.
        int beamHeight = 10 + (int)(20 * intensity);
        
        for (int y = 0; y < beamHeight; y++) {
            for (int i = 0; i < 3; i++) {
                // Subtracting 0.5 centres the jitter on the beam axis, and the 0.3 factor keeps
                // the column narrow.
                double offsetX = (level.f_46441_.m_188500_() - 0.5) * 0.3;
                double offsetZ = (level.f_46441_.m_188500_() - 0.5) * 0.3;
                
                level.m_7106_(ParticleTypes.f_175827_,
                        targetPos.m_123341_() + 0.5 + offsetX,
                        targetPos.m_123342_() + y + 0.5,
                        targetPos.m_123343_() + 0.5 + offsetZ,
                        0, 0.05, 0);
            }
        }
    }
    
    // Five rotating spiral points rising in staggered batches around the target
    private static void spawnBeamFlameParticles(Level level, BlockPos targetPos, float intensity, int chargeTime, ParticleOptions particleType) {
        double r = 1.5;
        double Vy = 0.2;
        double ω = Math.PI / 20;
        // Worked numbers at intensity 0.5: `H` is 30, `T` is 150, the batch spacing is 7.5 blocks
        // or 37.5 ticks, and `floor(30 / 7.5)` allows 4 batches, so all 4 requested batches run.
        int H = 20 + (int)(20 * intensity);
        double[] baseAngles = {0, 72, 144, 216, 288};
        int t = chargeTime;
        double T = H / Vy;
        int n = 4;
        int Pn = 4;
        double Hb = 0.5;
        double spaceIntervalFactor = 0.25;
        double H_space_interval = H * spaceIntervalFactor;
        double T_interval = H_space_interval / Vy;
        int maxValidBatches = (int) Math.floor(H / H_space_interval);
        int actualBatches = Math.min(n, maxValidBatches);
        
        for (int batch = 0; batch < actualBatches; batch++) {
            double batchStartTime = t - batch * T_interval;
            // Java's `%` keeps the sign of the dividend, so a batch whose start is still in the
            // future gets negative progress and is skipped. For example, at `t` = 20, batch 0 is
            // at 20/150 ≈ 0.13 of the height and batch 1, starting at -17.5, is skipped.
            double batchProgress = (batchStartTime % T) / T;
            
            if (batchProgress >= 0 && batchProgress <= 1.0) {
                double currentHeight = batchProgress * H;
                
                if (currentHeight <= H) {
                    for (int pointIndex = 0; pointIndex < 5; pointIndex++) {
                        double baseAngleRad = Math.toRadians(baseAngles[pointIndex]);
                        // The shared rotation advances π/20 per tick, so the five points, 72°
                        // apart, complete a turn every 40 ticks.
                        double spiralAngle = baseAngleRad + ω * t;
                        double spiralX = Math.cos(spiralAngle) * r;
                        double spiralZ = Math.sin(spiralAngle) * r;
                        
                        for (int i = 0; i < Pn; i++) {
                            // With `Pn` = 4 the band offsets are -0.25, -0.083, 0.083 and 0.25,
                            // stacking four particles into a thin vertical band of height `Hb`.
                            double bandOffset = ((double)i / (Pn - 1) - 0.5) * Hb;
                            double x = targetPos.m_123341_() + spiralX + 0.5;
                            double y = targetPos.m_123342_() + currentHeight + bandOffset + 0.5;
                            double z = targetPos.m_123343_() + spiralZ;
                            
                            level.m_7106_(particleType, x, y, z, 0, 0, 0);
                        }
                    }
                }
            }
        }
    }
    
    private static void spawnBeamBaseEnchantParticles(Level level, BlockPos targetPos, float intensity, int chargeTime) {
        // For example, intensity 0.5 gives 7 particles spaced 2π/7 apart on a circle of radius
        // 0.65.
        int baseParticles = 5 + (int)(5 * intensity);
        
        for (int i = 0; i < baseParticles; i++) {
            double angle = 2 * Math.PI * i / baseParticles;
            double radius = 0.5 + 0.3 * intensity;
            double offsetX = Math.cos(angle) * radius;
            double offsetZ = Math.sin(angle) * radius;
            
            level.m_7106_(ParticleTypes.f_123809_,
                    targetPos.m_123341_() + 0.5 + offsetX,
                    targetPos.m_123342_() + 1,
                    targetPos.m_123343_() + offsetZ,
                    0, 0.05, 0);
        }
    }
    
    private static void spawnBeamTopGlowInkParticles(Level level, BlockPos targetPos, float intensity, int chargeTime) {
        // Uses the same height formula as the main glow column, so these particles cap the top of
        // that column.
        int beamHeight = 10 + (int)(20 * intensity);
        // For example, intensity 1 gives 10 particles scattered over a width of 1.0.
        int topParticles = 3 + (int)(7 * intensity);
        
        for (int i = 0; i < topParticles; i++) {
            double spread = 0.5 + 0.5 * intensity;
            double offsetX = (level.f_46441_.m_188500_() - 0.5) * spread;
            double offsetZ = (level.f_46441_.m_188500_() - 0.5) * spread;
            
            level.m_7106_(ParticleTypes.f_175826_,
                    targetPos.m_123341_() + 0.5 + offsetX,
                    targetPos.m_123342_() + beamHeight + 0.5,
                    targetPos.m_123343_() + offsetZ,
                    0, 0.05, 0);
        }
    }
    
    private static void spawnBeamTopFireworkParticles(Level level, BlockPos targetPos, float intensity, int chargeTime) {
        int beamHeight = 10 + (int)(20 * intensity);
        
        // With intensity = `chargeTime` / 700, this threshold is crossed only once the charge
        // passes roughly 490 ticks.
        if (intensity > 0.7f) {
            for (int i = 0; i < 3; i++) {
                level.m_7106_(ParticleTypes.f_123815_,
                        targetPos.m_123341_() + 0.5,
                        targetPos.m_123342_() + beamHeight + 1.0,
                        targetPos.m_123343_(),
                        (level.f_46441_.m_188500_() - 0.5) * 0.1,
                        0.1,
                        (level.f_46441_.m_188500_() - 0.5) * 0.1);
            }
        }
    }
    
    private static void spawnSecondaryBeamEndRodParticles(Level level, BlockPos targetPos, float intensity, int chargeTime) {
        // Since this runs only above 350 ticks, `(int)(2 * intensity)` is 1, so 4 beams appear
        // until intensity reaches 1 at tick 700, where it becomes 5.
        int secondaryBeams = 3 + (int)(2 * intensity);
        // Adding 0.01 radians per tick turns the beam circle slowly as the charge continues.
        double timeFactor = chargeTime * 0.01;
        
        for (int i = 0; i < secondaryBeams; i++) {
            double angle = 2 * Math.PI * i / secondaryBeams + timeFactor;
            double radius = 1.0 + 0.5 * intensity;
            double offsetX = Math.cos(angle) * radius;
            double offsetZ = Math.sin(angle) * radius;
            
            int secondaryHeight = (int)(5 * intensity);
            for (int y = 0; y < secondaryHeight; y++) {
                // Only rows 0 and 3 emit particles. Row 3 exists only once `secondaryHeight`
                // reaches 4, which needs intensity 0.8, or charge 560, so each beam shows at most
                // two particles.
                if (y % 3 == 0) {
                    level.m_7106_(ParticleTypes.f_123810_,
                            targetPos.m_123341_() + 0.5 + offsetX,
                            targetPos.m_123342_() + y + 0.5,
                            targetPos.m_123343_() + 0.5 + offsetZ,
                            0, 0.03, 0);
                }
            }
        }
    }

    public static void spawnRisingEnchantParticles(Level level, Player player) {
        if (level instanceof ServerLevel serverLevel) {
            for (int i = 0; i < 10; i++) {
                // Positions spread up to one block either side horizontally and up to 1.5 blocks
                // above the player's y.
                double x = player.m_20185_() + (player.m_217043_().m_188500_() - 0.5) * 2;
                double y = player.m_20186_() + player.m_217043_().m_188500_() * 1.5;
                double z = player.m_20189_() + (player.m_217043_().m_188500_() - 0.5) * 2;
                
                serverLevel.m_8767_(ParticleTypes.f_123809_,
                        x, y, z, 1, 0.0, 5.0, 0.0, 0.05);
            }
        }
    }

    public static void startChargeParticles(Level level, Player player) {
        if (level.f_46443_) return;
        
        BlockPos playerPos = player.m_20183_();
        // Centre is the middle of the player's block horizontally, at that block's base height;
        // the patterns stay anchored here even if the player moves.
        Vec3 center = new Vec3(playerPos.m_123341_() + 0.5, playerPos.m_123342_(), playerPos.m_123343_() + 0.5);
        
        // Creates the particle state for this player if it does not exist yet
        PlayerStateManager.getParticleState(player, center);
    }
    
    public static void updateChargeParticles(Level level, Player player) {
        if (level.f_46443_) return;
        
        PlayerStateManager.PlayerExplosionState playerState = PlayerStateManager.getPlayerState(player);
        
        // Recovers when no state exists, for example after `endChargeParticles` or when tick 1 was
        // missed. If creation still yields nothing, the tick draws nothing.
        if (playerState == null || playerState.particleState == null) {
            startChargeParticles(level, player);
            playerState = PlayerStateManager.getPlayerState(player);
            if (playerState == null || playerState.particleState == null) return;
        }
        
        PlayerStateManager.ChargeParticleState state = playerState.particleState;
        // The time must be advanced before the three patterns read `elapsedTime`, so that all of
        // them use the same moment for this tick.
        state.updateTime();
        double radius = 1.0;
        
        spawnRotatingRingParticles(level, state, radius);
        spawnOutwardCurveParticles(level, state, radius);
        spawnRisingSpiralParticles(level, state, radius);
    }

    public static void spawnFailParticles(Level level, Player player) {
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123762_,
                    player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                    5, 0.3, 0.3, 0.3, 0.05);
        }
    }

    private static void spawnRotatingRingParticles(Level level, PlayerStateManager.ChargeParticleState state, double radius) {
        // Rotates 120° per unit of `elapsedTime`, so the ring completes a turn every 3 units.
        double currentAngleOffset = state.elapsedTime * 120.0;
        
        // Indexes `PRECOMPUTED_RADIANS` with the length of `PRECOMPUTED_ANGLES`, so the radians
        // array must be at least as long.
        for (int i = 0; i < ExplosionConfig.PRECOMPUTED_ANGLES.length; i++) {
            double radian = ExplosionConfig.PRECOMPUTED_RADIANS[i] + Math.toRadians(currentAngleOffset);
            double x = state.center.f_82479_ + Math.cos(radian) * radius;
            double z = state.center.f_82481_ + Math.sin(radian) * radius;
            double y = state.center.f_82480_;
            
            spawnFlameParticle(level, x, y, z, ParticleTypes.f_123744_);
            
            // Trails appear only in the first 0.02 of each 0.1 interval. For example, an
            // `elapsedTime` of 0.31 leaves 0.01 and spawns trails, while 0.35 leaves 0.05 and does
            // not.
            if (state.elapsedTime % 0.1 < 0.02) {
                spawnTrailParticle(level, x, y, z);
            }
        }
    }
    
    private static void spawnOutwardCurveParticles(Level level, PlayerStateManager.ChargeParticleState state, double radius) {
        // `t` sweeps from 0 to 1 over each 2 units of `elapsedTime` and then restarts at the
        // centre.
        double t = (state.elapsedTime % 2.0) / 2.0;
        double controlRadius = radius * 1.5;
        
        for (int i = 0; i < ExplosionConfig.PRECOMPUTED_ANGLES.length; i++) {
            double baseAngle = ExplosionConfig.PRECOMPUTED_ANGLES[i];
            // Placing the control point 60° behind the end angle, at 1.5 times the radius, bends
            // each path into a swept curve rather than a straight spoke.
            double controlAngle = baseAngle - 60.0;
            
            double baseRadian = ExplosionConfig.PRECOMPUTED_RADIANS[i];
            double controlRadian = Math.toRadians(controlAngle);
            
            double startX = state.center.f_82479_;
            double startZ = state.center.f_82481_;
            
            double endX = state.center.f_82479_ + Math.cos(baseRadian) * radius;
            double endZ = state.center.f_82481_ + Math.sin(baseRadian) * radius;
            
            double controlX = state.center.f_82479_ + Math.cos(controlRadian) * controlRadius;
            double controlZ = state.center.f_82481_ + Math.sin(controlRadian) * controlRadius;
            
            // Quadratic Bezier curve from the center out to the ring point
            double oneMinusT = 1.0 - t;
            double oneMinusTSq = oneMinusT * oneMinusT;
            double twoOneMinusTT = 2 * oneMinusT * t;
            double tSq = t * t;
            
            // At t = 0.5 the weights are 0.25, 0.5 and 0.25, so the midpoint is pulled halfway
            // towards the control point.
            double x = oneMinusTSq * startX + twoOneMinusTT * controlX + tSq * endX;
            double z = oneMinusTSq * startZ + twoOneMinusTT * controlZ + tSq * endZ;
            double y = state.center.f_82480_;
            
            spawnFlameParticle(level, x, y, z, ParticleTypes.f_175834_);
            
            // Trails run only through the middle of the sweep and trace the same curve 0.03, 0.06
            // and 0.09 behind the head.
            if (t > 0.1 && t < 0.9) {
                for (int j = 1; j <= 3; j++) {
                    double trailT = t - j * 0.03;
                    if (trailT > 0) {
                        double trailOneMinusT = 1.0 - trailT;
                        double trailOneMinusTSq = trailOneMinusT * trailOneMinusT;
                        double trailTwoOneMinusTT = 2 * trailOneMinusT * trailT;
                        double trailTSq = trailT * trailT;
                        
                        double trailX = trailOneMinusTSq * startX + trailTwoOneMinusTT * controlX + trailTSq * endX;
                        double trailZ = trailOneMinusTSq * startZ + trailTwoOneMinusTT * controlZ + trailTSq * endZ;
                        
                        spawnTrailParticle(level, trailX, y, trailZ);
                    }
                }
            }
        }
    }
    
    private static void spawnRisingSpiralParticles(Level level, PlayerStateManager.ChargeParticleState state, double baseAngleOffset) {
        double[] angleOffsets = ExplosionConfig.SPIRAL_ANGLE_OFFSETS;
        // The angle offset steps to the next entry every 2 units of `elapsedTime` and wraps around
        // the array.
        int offsetIndex = (int) (state.elapsedTime / 2.0) % angleOffsets.length;
        double currentAngleOffset = angleOffsets[offsetIndex] + baseAngleOffset;
        double rotationSpeed = 120.0;
        double spiralRadius = 1.0;
        double cycleTime = 3.0;
        double riseSpeed = 0.75;
        
        double cycleTimeCurrent = state.elapsedTime % cycleTime;
        // The height climbs 0.75 per unit across each 3-unit cycle, reaching 2.25 before snapping
        // back to the centre height.
        double yOffset = cycleTimeCurrent * riseSpeed;
        
        for (int i = 0; i < ExplosionConfig.PRECOMPUTED_ANGLES.length; i++) {
            double radian = ExplosionConfig.PRECOMPUTED_RADIANS[i] + 
                          Math.toRadians(currentAngleOffset + state.elapsedTime * rotationSpeed);
            double x = state.center.f_82479_ + Math.cos(radian) * spiralRadius;
            double z = state.center.f_82481_ + Math.sin(radian) * spiralRadius;
            double y = state.center.f_82480_ + yOffset;
            
            // Skipping the last 0.1 of the cycle avoids drawing at the top height just before the
            // reset.
            if (cycleTimeCurrent < cycleTime - 0.1) {
                spawnFlameParticle(level, x, y, z, ParticleTypes.f_175834_);
            }
            
            // During the first 0.1 of a cycle an extra particle also marks the base height as the
            // climb restarts.
            if (cycleTimeCurrent < 0.1) {
                double startY = state.center.f_82480_;
                spawnFlameParticle(level, x, startY, z, ParticleTypes.f_175834_);
            }
        }
    }
    
    private static void spawnTrailParticle(Level level, double x, double y, double z) {
        // Both helpers emit one particle with zero spread and speed, so the pattern maths alone
        // decides where particles appear. They do nothing unless the level is a `ServerLevel`.
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123762_,
                    x, y, z, 1, 0.0, 0, 0, 0);
        }
    }
    
    private static void spawnFlameParticle(Level level, double x, double y, double z, ParticleOptions type) {
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(type,
                    x, y, z, 1, 0.0, 0, 0, 0);
        }
    }
}
