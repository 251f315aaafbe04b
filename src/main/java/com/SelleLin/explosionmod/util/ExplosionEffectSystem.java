/*
 * Applies one explosion layer's push and damage to entities. It collects entities in a box around
 * the center and skips ignored ones, ones already hit by this explosion and ones with negative
 * mass. Living entities are damaged, and every remaining entity is pushed away from the center.
 * Both effects scale with exposure, distance and mass. Each handled entity is marked in the
 * instance so later layers skip it.
 */
package com.SelleLin.explosionmod.util;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ExplosionEffectSystem {

    public static void processExplosionEffects(
            Level level,
            BlockPos center,
            double radius,
            double knockbackEnergy,
            double damageEnergy,
            String instanceId) {

        // The search area is the center block inflated by the radius, a cube. No distance cutoff
        // follows, so entities in the corners, up to about radius times sqrt(3) away, are still
        // affected.
        AABB searchArea = new AABB(center).m_82400_(radius);
        List<Entity> entities = level.m_45976_(Entity.class, searchArea);
        Vec3 centerVec = Vec3.m_82512_(center);

        for (Entity entity : entities) {
            if (ExplosionConfig.shouldIgnoreEntity(entity) ||
                    ExplosionInstanceManager.isEntityProcessed(instanceId, entity)) {
                continue;
            }

            double mass = ExplosionConfig.getEntityMass(entity);
            if (mass < 0) continue;

            // Distance is taken from a point 0.6 above the entity's position. The knockback
            // direction uses the same offset.
            Vec3 entityPos = entity.m_20182_().m_82520_(0, 0.6, 0);
            double distance = entityPos.m_82554_(centerVec);
            // Clamped to at least 1 so the inverse-square and inverse terms cannot explode. For
            // example, 0.2 is treated as 1.
            if (distance < 1.0) distance = 1.0;

            float exposure = getVanillaExposure(level, entity, centerVec, radius);
            // Exposure is held within [0.1, 1], so a fully shielded entity still takes a tenth of
            // the effect.
            exposure = Math.min(exposure, 1.0f);
            exposure = Math.max(exposure, 0.1f);

            applyExplosionDamage(entity, damageEnergy, exposure, distance, mass);
            applyKineticKnockback(entity, centerVec, exposure, knockbackEnergy, distance, mass);

            ExplosionInstanceManager.markEntityProcessed(instanceId, entity);
        }
    }

    private static void applyExplosionDamage(Entity entity,
                                             double damageEnergy,
                                             float exposure,
                                             double distance,
                                             double mass) {
        if (!(entity instanceof LivingEntity livingEntity)) return;

        // For example, 7.5e5 damage energy, exposure 1, distance 50 and mass 8 give 7.5e5 / (2500
        // * 2) = 150 damage.
        double rawDamage = (damageEnergy * exposure) / (distance * distance * Math.pow(mass, 1.0/3.0));
        // The damage source comes from the entity level's damage sources with no direct or causing
        // entity.
        DamageSource damageSource = entity.m_9236_().m_269111_().m_269036_(null, null);
        livingEntity.m_6469_(damageSource, (float)rawDamage);
    }

    private static void applyKineticKnockback(Entity entity,
                                              Vec3 explosionCenter,
                                              float exposure,
                                              double knockbackEnergy,
                                              double distance,
                                              double mass) {
        // For example, 1e6 energy, exposure 1, distance 50 and mass 4 give 1000 / (50 * 2) = 10
        // blocks per tick, added along the outward direction.
        double velocityMagnitude = Math.sqrt(knockbackEnergy * exposure) / (distance * Math.sqrt(mass));
        Vec3 entityPos = entity.m_20182_().m_82520_(0, 0.6, 0);
        Vec3 direction = entityPos.m_82546_(explosionCenter).m_82541_();
        Vec3 velocity = direction.m_82490_(velocityMagnitude);
        // The push is added to the current motion rather than replacing it.
        entity.m_20256_(entity.m_20184_().m_82549_(velocity));
        // Setting this flag makes the changed motion get sent to clients.
        entity.f_19864_ = true;
    }

    private static float getVanillaExposure(Level level,
                                            Entity entity,
                                            Vec3 explosionCenter,
                                            double explosionRadius) {
        // Vanilla's seen-percent is the fraction of sample rays from the center that reach the
        // entity's box unblocked.
        return Explosion.m_46064_(explosionCenter, entity);
    }
}
