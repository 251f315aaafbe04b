/*
 * Declares the mod's entity-type registry and its plane effect type, which the builder makes from
 * PlaneEffectEntity's constructor in the MISC category with sizes 2.0 and 0.1.
 */
package com.SelleLin.explosionmod.entities;

import com.SelleLin.explosionmod.ExplosionMod;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    /**
     * As a DeferredRegister, it creates PLANE_EFFECT only after being attached to the mod event
     * bus and after the registry event has fired; PLANE_EFFECT.get() before then throws.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, ExplosionMod.MODID);

    /** A flat effect: 2 blocks wide, a tenth of a block high. */
    public static final RegistryObject<EntityType<PlaneEffectEntity>> PLANE_EFFECT = ENTITIES.register("plane_effect",
            () -> EntityType.Builder.m_20704_(PlaneEffectEntity::new, MobCategory.MISC)
                    .m_20699_(2.0F, 0.1F)
                    .m_20712_("plane_effect"));
}
