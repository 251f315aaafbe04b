package com.SelleLin.explosionmod.entities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * A flat visual effect, drawn by PlaneEffectRenderer. It carries no state of its own, so there is
 * nothing to sync or save.
 */
public class PlaneEffectEntity extends Entity {

    public PlaneEffectEntity(EntityType<? extends PlaneEffectEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }
}
