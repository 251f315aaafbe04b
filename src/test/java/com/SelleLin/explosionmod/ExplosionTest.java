/*
 * Checks the charged blast on ExampleHost's server level. The first test charges 620 ticks and
 * follows the result: where the blast lands, the block changes, damage and outward push on every
 * villager, particles and sound, the cleared chant state, the 40 cooldown and how long the
 * instance record lasts. The other tests call ExplosionDestroy.createSphericalExplosion or
 * ExplosionEffectSystem.processExplosionEffects directly. They cover layer thresholds, one hit per
 * entity per instance with spectators skipped, and the target when nothing solid lies ahead.
 */
package com.SelleLin.explosionmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.SelleLin.explosionmod.item.ModItems;
import com.SelleLin.explosionmod.util.ExplosionDestroy;
import com.SelleLin.explosionmod.util.ExplosionEffectSystem;
import com.SelleLin.explosionmod.util.ExplosionInstanceManager;
import com.SelleLin.explosionmod.util.PlayerStateManager;

import examplehost.ExampleHost;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

class ExplosionTest {

    /**
     * Every non-player entity in the host's server level; the cast assumes all of them are living.
     */
    private static List<LivingEntity> villagers(ExampleHost host) {
        return host.server.entities.stream().filter(e -> !(e instanceof Player))
                .map(LivingEntity.class::cast).toList();
    }

    @Test
    void aFullChargeFiresTheLayeredBlastFiftyBlocksAhead() throws InterruptedException {
        ExampleHost host = new ExampleHost();
        // 620 ticks passes the 600-tick full charge, so the release fires the blast.
        host.charge(620);

        // The highest solid block 50 ahead is the coal ore at (1, 0, 51).
        assertEquals(List.of("explode at (1, 1, 51)"), host.server.gameEvents);
        // Keys read old -> new block, each mapped to the number of positions that made that
        // change.
        Map<String, Integer> changed = host.server.blockChanges;
        assertEquals(3, changed.get("coal_ore -> deepslate_diamond_ore"));
        assertEquals(2, changed.get("iron_ore -> deepslate_coal_ore"));
        assertEquals(2, changed.get("oak_log -> coal_block"));
        assertEquals(2, changed.get("water -> air"));
        assertTrue(changed.get("stone -> cobblestone") > 0 && changed.get("stone -> air") > 0);

        // The middle of block (1, 1, 51), where the game event placed the blast.
        Vec3 centre = new Vec3(1.5, 1.5, 51.5);
        for (LivingEntity villager : villagers(host)) {
            assertTrue(villager.m_21223_() < 20.0F);
            Vec3 away = villager.m_20182_().m_82546_(centre);
            Vec3 motion = villager.m_20184_();
            // Only x and z enter the dot product, so each villager must move away from the centre
            // horizontally, whatever its vertical motion.
            assertTrue(away.f_82479_ * motion.f_82479_ + away.f_82481_ * motion.f_82481_ > 0);
        }
        assertEquals(10, host.server.particles.get("explosion"));
        assertEquals(1, host.server.sounds.get("generic_explode"));
        // Firing clears the chant state, as an early release does.
        assertNull(PlayerStateManager.getPlayerState(host.player).chantState);
        // The same 40 that ChantTest sets to block charging.
        assertEquals(40, host.player.m_36335_().remaining.get(ModItems.EXPLOSION_WAND.get()));

        String id = null;
        // Scans explosion_0 to explosion_999 and keeps the last id still registered; the test
        // relies on ids taking that form.
        for (int n = 0; n < 1000; n++) {
            if (ExplosionInstanceManager.getInstance("explosion_" + n) != null) id = "explosion_" + n;
        }
        // The record must outlive 4 seconds of wall time and then be gone within 4 more (40 waits
        // of 100 ms), so this test alone can take up to 8 seconds.
        Thread.sleep(4000);
        assertTrue(ExplosionInstanceManager.getInstance(id) != null);
        for (int wait = 0; wait < 40 && ExplosionInstanceManager.getInstance(id) != null; wait++) Thread.sleep(100);
        assertNull(ExplosionInstanceManager.getInstance(id));
    }

    @Test
    void aBlockAboveALayersThresholdIsLeftForALaterLayerOrStays() {
        ExampleHost host = new ExampleHost();
        // Two blocks from the blast at (1, 1, 51), inside the core, whose threshold of 50 in
        // ExplosionConfig is below water's 100. The core leaves it, and layer 2's threshold of 100
        // is the one set for water, so the spot must end empty.
        BlockPos waterInCore = new BlockPos(1, 0, 53);
        // 49 blocks along z and 10 up from the blast centre. The stone must survive, as it would
        // under the outer layers, whose threshold of 1.0 is below stone's 6.
        BlockPos stoneInOuterLayersOnly = new BlockPos(1, 11, 100);
        host.server.m_7731_(waterInCore, Blocks.f_49990_.m_49966_(), 3);
        host.server.m_7731_(stoneInOuterLayersOnly, Blocks.f_50069_.m_49966_(), 3);

        ExplosionDestroy.createSphericalExplosion(host.server, host.player, 50.0);

        assertTrue(host.server.m_46859_(waterInCore));
        assertTrue(host.server.m_8055_(stoneInOuterLayersOnly).m_60713_(Blocks.f_50069_));
    }

    @Test
    void anEntityIsHandledOncePerInstanceAndSpectatorsAreSkipped() {
        ExampleHost host = new ExampleHost();
        LivingEntity villager = villagers(host).get(0);
        BlockPos centre = new BlockPos(1, 1, 51);
        // A fresh instance id, handed to processExplosionEffects so it can tell which entities
        // this blast has already handled.
        String id = ExplosionInstanceManager.createNewInstance();
        ExplosionEffectSystem.processExplosionEffects(host.server, centre, 10.0, 1e4, 10.0, id);
        double pushed = villager.m_20184_().f_82479_;
        float health = villager.m_21223_();
        assertTrue(pushed > 0 && health < 20.0F);

        // Same id again: the villager was already handled, so neither its x motion nor its health
        // may change.
        ExplosionEffectSystem.processExplosionEffects(host.server, centre, 10.0, 1e4, 10.0, id);
        assertEquals(pushed, villager.m_20184_().f_82479_);
        assertEquals(health, villager.m_21223_());

        // A new id handles the villager afresh, so it is pushed again.
        ExplosionEffectSystem.processExplosionEffects(host.server, centre, 10.0, 1e4, 10.0,
                ExplosionInstanceManager.createNewInstance());
        assertNotEquals(pushed, villager.m_20184_().f_82479_);

        // A living entity of the villager's type whose m_5833_ returns true, which
        // ExplosionConfig.shouldIgnoreEntity reads as a reason to skip it.
        @SuppressWarnings("unchecked")
        LivingEntity spectator = new LivingEntity((EntityType<LivingEntity>) villager.m_6095_(), host.server) {
            @Override
            public boolean m_5833_() { return true; }
        };
        spectator.m_6034_(2.5, 1, 52.5);
        host.server.m_7967_(spectator);
        ExplosionEffectSystem.processExplosionEffects(host.server, centre, 10.0, 1e4, 10.0,
                ExplosionInstanceManager.createNewInstance());
        // Health stays at 20.0, so the spectator took no damage.
        assertEquals(20.0F, spectator.m_21223_());
    }

    @Test
    void withNoSolidBlockFiftyAheadTheBlastFallsBackToTheLevelTarget() {
        ExampleHost host = new ExampleHost();
        // From z 80.5 the point 50 ahead lies at z 130.5, inside block 131.
        host.player.m_6034_(0.5, 1, 80.5);
        ExplosionDestroy.createSphericalExplosion(host.server, host.player, 50.0);
        // Even without a solid block there, the blast must land at (1, 1, 131).
        assertEquals(List.of("explode at (1, 1, 131)"), host.server.gameEvents);
    }
}
