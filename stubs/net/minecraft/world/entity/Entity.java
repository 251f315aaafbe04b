// Stand-in for Minecraft's Entity (not the game): position, motion, UUID, box size, level and random.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    public boolean f_19864_;
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final RandomSource random = RandomSource.m_216327_();
    private Vec3 position = new Vec3(0, 0, 0);
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private float yRot;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    public EntityType<?> m_6095_() { return type; }

    public Level m_9236_() { return level; }

    /**
     * Sets only the position here; the game also moves the bounding box.
     */
    public void m_6034_(double x, double y, double z) { position = new Vec3(x, y, z); }

    public Vec3 m_20182_() { return position; }

    public double m_20185_() { return position.f_82479_; }

    public double m_20186_() { return position.f_82480_; }

    public double m_20189_() { return position.f_82481_; }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(m_20185_()), (int) Math.floor(m_20186_()), (int) Math.floor(m_20189_()));
    }

    public Vec3 m_20184_() { return deltaMovement; }

    public void m_20256_(Vec3 motion) { deltaMovement = motion; }

    public UUID m_20148_() { return uuid; }

    public float m_146908_() { return yRot; }

    public RandomSource m_217043_() { return random; }

    /**
     * Always true here; the game's returns false once the entity is removed.
     */
    public boolean m_6084_() { return true; }

    public boolean m_5833_() { return false; }

    public float m_20205_() { return type.width; }

    public float m_20206_() { return type.height; }
}
