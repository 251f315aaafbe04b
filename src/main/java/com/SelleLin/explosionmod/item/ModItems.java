/*
 * Declares the mod's item registry with its single item, the ExplosionWand. register hooks the
 * registry onto a mod event bus so Forge can create the wand.
 */
package com.SelleLin.explosionmod.item;

import com.SelleLin.explosionmod.ExplosionMod;
import com.SelleLin.explosionmod.ExplosionWand;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, ExplosionMod.MODID);

    /** One wand to a stack: it is held and charged, never stacked. */
    public static final RegistryObject<Item> EXPLOSION_WAND = ITEMS.register("explosion_wand",
            () -> new ExplosionWand(new Item.Properties().m_41487_(1)));

    /**
     * Must run while the mod is being constructed, before registry events fire: Forge refuses a
     * DeferredRegister attached later, and EXPLOSION_WAND.get() fails until the wand exists.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
