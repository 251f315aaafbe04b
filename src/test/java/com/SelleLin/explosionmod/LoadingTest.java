/*
 * Checks what building ExampleHost, and with it loading the mod, leaves behind. The wand and the
 * plane effect type must be registered and usable, and two greetings must be written to standard
 * error. The wand must sit in one creative tab and not another, and a PlaneEffectRenderer must be
 * bound to the plane effect type.
 */
package com.SelleLin.explosionmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.SelleLin.explosionmod.client.renderers.PlaneEffectRenderer;
import com.SelleLin.explosionmod.entities.ModEntities;
import com.SelleLin.explosionmod.entities.PlaneEffectEntity;
import com.SelleLin.explosionmod.item.ModItems;

import examplehost.ExampleHost;
import net.minecraft.world.item.CreativeModeTabs;

class LoadingTest {

    @Test
    void loadingRegistersTheWandAndTheEntityTypeAndLogsTheGreetings() {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Standard error is captured only while the host is built. The finally block restores it
        // even if construction throws, so later output is not swallowed.
        System.setErr(new PrintStream(log, true, StandardCharsets.UTF_8));
        ExampleHost host;
        try {
            host = new ExampleHost();
        } finally {
            System.setErr(err);
        }
        assertInstanceOf(ExplosionWand.class, ModItems.EXPLOSION_WAND.get());
        // The same m_20615_ factory call that SpawnEffectCommand uses; it must yield a
        // PlaneEffectEntity.
        assertInstanceOf(PlaneEffectEntity.class, ModEntities.PLANE_EFFECT.get().m_20615_(host.server));
        String logged = log.toString(StandardCharsets.UTF_8);
        // Both greetings must appear verbatim in the captured text, and the whole capture is shown
        // on failure.
        assertTrue(logged.contains("通用设置中的问候") && logged.contains("服务器启动问候"), logged);
    }

    @Test
    void theWandGoesIntoTheCombatTabOnly() {
        ExampleHost host = new ExampleHost();
        // The wand must be the only entry in tab f_256797_, and tab f_256869_ must hold an empty
        // list.
        assertEquals(List.of(ModItems.EXPLOSION_WAND.get()), host.tabs.get(CreativeModeTabs.f_256797_));
        assertEquals(List.of(), host.tabs.get(CreativeModeTabs.f_256869_));
    }

    @Test
    void clientSetupRegistersThePlaneEffectRenderer() {
        ExampleHost host = new ExampleHost();
        assertInstanceOf(PlaneEffectRenderer.class, host.renderers.get(ModEntities.PLANE_EFFECT.get()));
    }
}
