package com.SelleLin.explosionmod.util;

import java.util.Arrays;

import net.minecraft.world.entity.Entity;

/**
 * The mod's tuning data: the six blast layers, the entity rules and the charge-ring tables.
 */
public class ExplosionConfig {

    public static class ExplosionLayer {
        public final double maxRadius;
        public final double energyFactor;
        public final float resistanceThreshold;
        /** Lowest and highest dy, in blocks from the centre. */
        public final int[] verticalRange;

        public ExplosionLayer(double maxRadius, double energyFactor, float resistanceThreshold, int[] verticalRange) {
            this.maxRadius = maxRadius;
            this.energyFactor = energyFactor;
            this.resistanceThreshold = resistanceThreshold;
            this.verticalRange = verticalRange;
        }
    }

    /**
     * Each box holds its shape as ExplosionDestroy.isInLayerSpace draws it. Energy falls from the
     * core outward, and each threshold lets that layer's transformation happen: the core takes all
     * but the hardest blocks, layer 1 ores (3), layer 2 water and lava (100) and logs, layer 3
     * stone (6), and the outer two only soft blocks.
     */
    public static final ExplosionLayer[] EXPLOSION_LAYERS = {
            // Closes at r = sqrt(0.5) * 10, about 7.1; dy -10 to +14.
            new ExplosionLayer(7.1, 1.0, 50.0F, new int[]{-10, 14}),
            // No top of its own: capped at +14, where its surface reaches r of about 16.
            new ExplosionLayer(16.0, 0.8, 3.0F, new int[]{-11, 14}),
            // Closes at r = 50; dy about -12.2 to +14.1.
            new ExplosionLayer(50.0, 0.6, 100.0F, new int[]{-12, 14}),
            // Bands 3 and 5 blocks around layer 2's surfaces.
            new ExplosionLayer(50.0, 0.4, 6.0F, new int[]{-17, 17}),
            // The outer two never close, so maxRadius bounds them.
            new ExplosionLayer(50.0, 0.2, 1.0F, new int[]{-20, 40}),
            new ExplosionLayer(50.0, 0.1, 1.0F, new int[]{-25, 50}),
    };

    /** Spectators are out of the blast's reach. */
    public static boolean shouldIgnoreEntity(Entity entity) {
        return entity.m_5833_();
    }

    /**
     * The box's volume times one density (100), so a larger body is pushed and hurt less. Negative
     * only for an entity that has no volume.
     */
    public static double getEntityMass(Entity entity) {
        double volume = entity.m_20205_() * entity.m_20205_() * entity.m_20206_();
        return volume > 0 ? volume * 100.0 : -1.0;
    }

    /** Six ring points 60 degrees apart, in degrees. */
    public static final double[] PRECOMPUTED_ANGLES = {0, 60, 120, 180, 240, 300};

    /** The same angles in radians, index by index. */
    public static final double[] PRECOMPUTED_RADIANS = Arrays.stream(PRECOMPUTED_ANGLES).map(Math::toRadians).toArray();

    /** Spiral start offsets in degrees, stepped through every 2 units of charge time. */
    public static final double[] SPIRAL_ANGLE_OFFSETS = {0, 30, 15, 45};
}
