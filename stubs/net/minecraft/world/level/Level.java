// Stand-in for Minecraft's Level (not the game): block states by position, entities, and a record
// of what is played on it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;

public abstract class Level implements BlockGetter {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    public final List<Entity> entities = new ArrayList<>();
    /** Counted by kind: sounds played, particles with their counts, and block changes "before -> after". */
    public final Map<String, Integer> sounds = new TreeMap<>();
    /** Sounds played with a player left out of the listeners, counted by kind. */
    public final Map<String, Integer> soundsWithheld = new TreeMap<>();
    public final Map<String, Integer> particles = new TreeMap<>();
    public final Map<String, Integer> blockChanges = new TreeMap<>();
    public final List<String> gameEvents = new ArrayList<>();
    private final Map<Long, BlockState> blocks = new HashMap<>();
    private final DamageSources damageSources = new DamageSources();

    protected Level(boolean isClientSide) {
        f_46443_ = isClientSide;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos.m_121878_(), Blocks.f_50016_.m_49966_());
    }

    public boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60713_(Blocks.f_50016_);
    }

    /**
     * Flags are ignored and every write is stored and reports true, unlike Minecraft, which
     * returns false for out-of-height or unchanged writes.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        blockChanges.merge(m_8055_(pos) + " -> " + state, 1, Integer::sum);
        blocks.put(pos.m_121878_(), state);
        return true;
    }

    /**
     * Fixed heights for any level, while Minecraft takes them from the dimension type.
     */
    public int m_151558_() { return 320; }

    public int m_141937_() { return -64; }

    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }

    /**
     * Only each entity's position is tested, on half-open bounds, unlike Minecraft, which matches
     * entities whose bounding boxes intersect the box.
     */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && box.m_82390_(entity.m_20182_())) found.add(type.cast(entity));
        }
        return found;
    }

    public void m_142346_(Entity entity, GameEvent event, BlockPos pos) {
        gameEvents.add(event + " at " + pos);
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.merge(sound.toString(), 1, Integer::sum);
        if (player != null) soundsWithheld.merge(sound.toString(), 1, Integer::sum);
    }

    public void m_7106_(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
        particles.merge(type.toString(), 1, Integer::sum);
    }

    public DamageSources m_269111_() { return damageSources; }
}
