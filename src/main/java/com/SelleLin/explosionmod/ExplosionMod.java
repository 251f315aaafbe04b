/*
 * Hooks the mod into the Forge loader. The constructor takes the mod event bus from the loading
 * context and attaches the common-setup and creative-tab listeners. It registers the item and
 * entity registers on that bus, then registers this instance on the global Forge bus so its
 * annotated instance methods receive game events. A nested client-only subscriber binds the plane
 * effect entity to its renderer during client setup.
 */
package com.SelleLin.explosionmod;

import com.SelleLin.explosionmod.client.renderers.PlaneEffectRenderer;
import com.SelleLin.explosionmod.commands.SpawnEffectCommand;
import com.SelleLin.explosionmod.entities.ModEntities;
import com.SelleLin.explosionmod.item.ModItems;
import com.mojang.logging.LogUtils;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(ExplosionMod.MODID)
public class ExplosionMod {

    public ExplosionMod(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();
        // The private setup and tab methods are attached to the mod bus through addListener. They
        // are not annotated, so registering this instance on the game bus below does not reach
        // them.
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::addCreative);
        ModItems.register(modEventBus);
        ModEntities.ENTITIES.register(modEventBus);
        // Without this call, onRegisterCommands and onServerStarting would never fire, because
        // they are non-static @SubscribeEvent methods.
        MinecraftForge.EVENT_BUS.register(this);
    }
    public static final String MODID = "explosionmod";
    private static final Logger LOGGER = LogUtils.getLogger();

    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            LOGGER.info("Setting up client for ExplosionMod");

            // Register entity renderers
            event.enqueueWork(() -> {
                EntityRenderers.m_174036_(
                        ModEntities.PLANE_EFFECT.get(),
                        PlaneEffectRenderer::new
                );
            });
        }
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        // Hands the dispatcher from each command-registration event to the command class, so the
        // spawn command is added every time the event is posted.
        SpawnEffectCommand.register(event.getDispatcher());
    }



    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // The wand is added only to the one tab whose key matches. Every other tab is left
        // unchanged.
        if (event.getTabKey() == CreativeModeTabs.f_256797_) {
            event.m_246326_(ModItems.EXPLOSION_WAND.get());
        }
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("通用设置中的问候");
    }
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("服务器启动问候");
    }
}
