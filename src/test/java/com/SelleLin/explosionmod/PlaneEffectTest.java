/*
 * Checks spawneffect and the plane effect renderer through ExampleHost's command and render
 * helpers. Each run must add one effect at the player's position plus one message, and a line the
 * dispatcher refuses must add none. Rendering one effect must give the four corners of a square
 * two blocks wide at the effect's height.
 */
package com.SelleLin.explosionmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.HashSet;
import java.util.List;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

import com.SelleLin.explosionmod.entities.PlaneEffectEntity;

import examplehost.ExampleHost;
import net.minecraft.world.entity.Entity;

class PlaneEffectTest {

    private static List<Entity> effects(ExampleHost host) {
        // Only the plane effects among the server level's entities.
        return host.server.entities.stream().filter(PlaneEffectEntity.class::isInstance).toList();
    }

    @Test
    void spawnEffectSpawnsOneWhereThePlayerStandsEachTime() {
        ExampleHost host = new ExampleHost();
        host.player.m_6034_(4.5, 2, 7.5);
        // Two runs from the same spot must give two separate effects, not one effect moved.
        host.command("spawneffect");
        host.command("spawneffect");
        List<Entity> effects = effects(host);
        assertEquals(2, effects.size());
        // Each effect's position must equal the player's, 4.5, 2, 7.5.
        for (Entity effect : effects) assertEquals("(4.50, 2.00, 7.50)", effect.m_20182_().toString());
        // One success message per run.
        assertEquals(2, host.player.messages.size());
    }

    @Test
    void linesTheDispatcherDoesNotKnowAreRefusedAndSpawnNothing() {
        ExampleHost host = new ExampleHost();
        // The dispatcher refuses the first line for its extra word and the second as unknown. Each
        // refusal still reaches the player as a message, but none may read as success.
        host.command("spawneffect extra");
        host.command("nosuchcommand");
        assertEquals(List.of(), effects(host));
        assertEquals(2, host.player.messages.size());
        host.player.messages.forEach(message -> assertFalse(message.startsWith("Spawned"), message));
    }

    @Test
    void renderEmitsTheFourCornersOfASquareAroundEachEffectAtItsHeight() {
        ExampleHost host = new ExampleHost();
        host.player.m_6034_(10.5, 3, 20.5);
        host.command("spawneffect");
        // One effect at (10.5, 3, 20.5) with half-width 1 should give corners at x 9.5 or 11.5 and
        // z 19.5 or 21.5, all at y 3.
        List<Vector3f> vertices = host.render();
        assertEquals(4, vertices.size());
        HashSet<String> corners = new HashSet<>();
        for (Vector3f v : vertices) {
            assertEquals(1.0F, Math.abs(v.x - 10.5F), 1e-5);
            assertEquals(3.0F, v.y, 1e-5);
            assertEquals(1.0F, Math.abs(v.z - 20.5F), 1e-5);
            // Rounding gives 10 or 12 on x and 20 or 22 on z, so four distinct keys prove four
            // different corners rather than one corner repeated.
            corners.add(Math.round(v.x) + "," + Math.round(v.z));
        }
        assertEquals(4, corners.size());
    }
}
