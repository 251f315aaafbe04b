// Stand-in for Minecraft's Explosion (not the game): only the exposure share the mod reads.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    /** 1 when the straight line from the point to the entity passes only air, else 0. */
    public static float m_46064_(Vec3 from, Entity entity) {
        Vec3 to = entity.m_20182_();
        int steps = (int) Math.ceil(from.m_82554_(to) * 4);
        for (int i = 0; i <= steps; i++) {
            Vec3 p = from.m_82549_(to.m_82546_(from).m_82490_(steps == 0 ? 0 : (double) i / steps));
            BlockPos pos = new BlockPos((int) Math.floor(p.f_82479_), (int) Math.floor(p.f_82480_), (int) Math.floor(p.f_82481_));
            if (!entity.m_9236_().m_46859_(pos)) return 0.0F;
        }
        return 1.0F;
    }
}
