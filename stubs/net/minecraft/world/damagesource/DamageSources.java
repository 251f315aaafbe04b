// Stand-in for Minecraft's DamageSources (not the game).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSources {
    public DamageSource m_269036_(Entity source, Entity attacker) {
        return new DamageSource("explosion");
    }
}
