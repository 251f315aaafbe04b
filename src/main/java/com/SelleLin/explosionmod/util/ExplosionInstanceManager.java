/*
 * Keeps a process-wide registry of explosion instances keyed by string ids. Each instance holds
 * the block positions (as packed longs) and entity UUIDs it has already handled, so one explosion
 * touches each block and entity at most once across its layers. Concurrent maps back both the
 * registry and the sets, letting the cleanup timer thread remove instances while the server thread
 * reads them. Every static lookup goes through getInstance, which evicts an instance older than
 * ten minutes and returns null. In that case the mark helpers do nothing and the check helpers
 * report false.
 */
package com.SelleLin.explosionmod.util;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public class ExplosionInstanceManager {
    private static final Map<String, ExplosionInstance> activeExplosions = new ConcurrentHashMap<>();
    /**
     * Ids are issued as explosion_0, explosion_1 and so on. The atomic counter gives concurrent
     * callers distinct ids, and an id is not reused within a run.
     */
    private static final AtomicLong nextInstanceId = new AtomicLong(0);
    /**
     * Age limit in milliseconds: 600000 ms is ten minutes.
     */
    private static final long MAX_AGE = 600000; // 10分钟超时

    public static class ExplosionInstance {
        public final String instanceId;
        private final Set<Long> processedBlocks;
        private final Set<UUID> processedEntities;
        public final long createTime;

        public ExplosionInstance(String id) {
            this.instanceId = id;
            // Sets backed by ConcurrentHashMap, so adds and lookups from different threads need no
            // external locking.
            this.processedBlocks = Collections.newSetFromMap(new ConcurrentHashMap<>());
            this.processedEntities = Collections.newSetFromMap(new ConcurrentHashMap<>());
            this.createTime = System.currentTimeMillis();
        }

        public boolean isBlockProcessed(BlockPos pos) {
            // Positions are stored as packed longs rather than BlockPos objects. A mutable
            // position can therefore be marked and then moved without altering the set, which
            // matters because the destroy loop reuses one MutableBlockPos.
            return processedBlocks.contains(pos.m_121878_());
        }

        public void markBlockProcessed(BlockPos pos) {
            processedBlocks.add(pos.m_121878_());
        }

        public void markBlocksProcessed(Collection<BlockPos> positions) {
            positions.forEach(pos -> processedBlocks.add(pos.m_121878_()));
        }

        public boolean isEntityProcessed(Entity entity) {
            // Entities are keyed by UUID, so the same entity is recognized across separate entity
            // queries.
            return processedEntities.contains(entity.m_20148_());
        }

        public void markEntityProcessed(Entity entity) {
            processedEntities.add(entity.m_20148_());
        }

        public void markEntitiesProcessed(Collection<Entity> entities) {
            entities.forEach(entity -> processedEntities.add(entity.m_20148_()));
        }

        public boolean isExpired() {
            // Strictly greater, so an instance exactly ten minutes old still counts as live.
            return System.currentTimeMillis() - createTime > MAX_AGE;
        }
    }

    public static String createNewInstance() {
        String instanceId = "explosion_" + nextInstanceId.getAndIncrement();
        activeExplosions.put(instanceId, new ExplosionInstance(instanceId));
        return instanceId;
    }

    public static ExplosionInstance getInstance(String instanceId) {
        ExplosionInstance instance = activeExplosions.get(instanceId);
        // Expiry is lazy: an instance queried 600001 ms after creation is removed here and
        // reported as missing.
        if (instance != null && instance.isExpired()) {
            activeExplosions.remove(instanceId);
            return null;
        }
        return instance;
    }

    public static void removeInstance(String instanceId) {
        activeExplosions.remove(instanceId);
    }

    public static void markBlocksProcessed(String instanceId, Collection<BlockPos> positions) {
        ExplosionInstance instance = getInstance(instanceId);
        if (instance != null) {
            instance.markBlocksProcessed(positions);
        }
    }

    public static void markEntitiesProcessed(String instanceId, Collection<Entity> entities) {
        ExplosionInstance instance = getInstance(instanceId);
        if (instance != null) {
            instance.markEntitiesProcessed(entities);
        }
    }

    public static void cleanupExpiredInstances() {
        // Sweeps the whole registry in one pass, unlike the single-id eviction in getInstance.
        activeExplosions.entrySet().removeIf(entry -> entry.getValue().isExpired());
    }

    public static boolean isBlockProcessed(String instanceId, BlockPos pos) {
        ExplosionInstance instance = getInstance(instanceId);
        // An unknown, removed or expired id reports false, so callers would treat every block as
        // unprocessed.
        return instance != null && instance.isBlockProcessed(pos);
    }

    public static void markBlockProcessed(String instanceId, BlockPos pos) {
        ExplosionInstance instance = getInstance(instanceId);
        if (instance != null) {
            instance.markBlockProcessed(pos);
        }
    }

    public static boolean isEntityProcessed(String instanceId, Entity entity) {
        ExplosionInstance instance = getInstance(instanceId);
        return instance != null && instance.isEntityProcessed(entity);
    }

    public static void markEntityProcessed(String instanceId, Entity entity) {
        ExplosionInstance instance = getInstance(instanceId);
        if (instance != null) {
            instance.markEntityProcessed(entity);
        }
    }
}
