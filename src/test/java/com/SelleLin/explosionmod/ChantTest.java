/*
 * Checks the wand's charge and chant through ExampleHost, whose server and client levels each hold
 * a player and record the messages, sounds and particles produced. Two tests drive the wand with
 * the host's helpers or by using the held item. The other two first plant a five-entry chant with
 * PlayerStateManager.getChantState so the lines are known, then charge or call ExplosionChant
 * directly. Between them they cover refusal during cooldown, line order, the spacing of lines over
 * 600 ticks, the report on an early release and the single final word.
 */
package com.SelleLin.explosionmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

import com.SelleLin.explosionmod.item.ModItems;
import com.SelleLin.explosionmod.util.ExplosionChant;
import com.SelleLin.explosionmod.util.PlayerStateManager;

import examplehost.ExampleHost;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;

class ChantTest {
    /** A known chant, planted before the mod picks one: getChantState keeps the first it is given. */
    private static final String[][] CHANT = {{"l0", "l1", "l2", "l3", "go"}};

    @Test
    void chargeAndUseOnStartAChargeAndBothAreRefusedWhileTheWandCoolsDown() {
        ExampleHost host = new ExampleHost();
        host.useOn();
        // After useOn the last message must name 30.0, and after a 5-tick charge 29.8. Both fit
        // 600 ticks at 20 a second, since (600 − 5) / 20 = 29.75 prints as 29.8 with one decimal.
        assertTrue(host.player.messages.get(host.player.messages.size() - 1).contains("30.0"));
        host.charge(5);
        assertTrue(host.player.messages.get(host.player.messages.size() - 1).contains("29.8"));

        host.player.messages.clear();
        // Sets 40 on the wand through m_36335_, the value ExplosionTest finds after a blast; while
        // it stands, neither charge nor useOn may send any message.
        host.player.m_36335_().m_41524_(ModItems.EXPLOSION_WAND.get(), 40);
        host.charge(5);
        host.useOn();
        assertEquals(List.of(), host.player.messages);
    }

    @Test
    void chargingSpeaksTheLinesInOrderWithSoundsRingAndBeam() {
        ExampleHost host = new ExampleHost();
        for (Player copy : List.of(host.player, host.clientPlayer)) {
            // Uses the held wand on both the server and the client player, so each side starts its
            // own charge.
            copy.m_21120_(InteractionHand.MAIN_HAND).m_41720_().m_7203_(copy.m_9236_(), copy, InteractionHand.MAIN_HAND);
        }
        // 300 ticks is half of the 600-tick charge. A chant of five entries is due at 0 and 150
        // before then, and one of six at 0, 120 and 240, so at least two lines are spoken
        // whichever the mod picked.
        for (int i = 0; i < 300; i++) host.tick();

        // The chant is chosen at random, so the expected lines are read from the state the mod
        // kept rather than fixed here.
        List<String> chant = Arrays.asList(PlayerStateManager.getPlayerState(host.player).chantState.chantSequence);
        List<String> spoken = host.player.messages;
        assertTrue(spoken.size() >= 2, spoken::toString);
        assertEquals(chant.subList(0, spoken.size()), spoken);
        assertTrue(host.server.sounds.containsKey("fire_ambient") && host.server.sounds.containsKey("lava_ambient"));
        assertTrue(host.server.particles.keySet().containsAll(List.of("flame", "small_flame", "enchant")));
        // Glow must appear on the client level, while flame must appear on the server level and
        // not on the client.
        assertTrue(host.client.particles.containsKey("glow"));
        assertFalse(host.client.particles.containsKey("flame"));
    }

    @Test
    void anEarlyReleaseReportsTheShortfallAndTheNextChargeChantsFromTheStart() {
        ExampleHost host = new ExampleHost();
        // Plants sequence 0 of CHANT before charging, so the lines are l0 to l3 with go last.
        PlayerStateManager.getChantState(host.player, 0, CHANT);
        host.charge(300);
        List<String> spoken = host.player.messages;
        // Four lines over 600 ticks fall due at 0, 150, 300 and 450, and the test expects this
        // charge to speak l0 and l1 only. The third message is the shortfall, (600 − 300) / 20 =
        // 15.0 seconds.
        assertEquals(List.of("l0", "l1"), spoken.subList(0, 2));
        assertTrue(spoken.get(2).contains("15.0"), spoken.get(2));
        assertEquals(3, spoken.size(), "an unfinished chant sends no last word");
        // One fail sound, no withheld sounds, smoke but no explosion particles and no changed
        // blocks: an early release must not fire the blast.
        assertEquals(1, host.server.sounds.get("note_block_bass"));
        assertEquals(Map.of(), host.server.soundsWithheld);
        assertTrue(host.server.particles.containsKey("smoke"));
        assertFalse(host.server.particles.containsKey("explosion"));
        assertEquals(Map.of(), host.server.blockChanges);

        spoken.clear();
        // playFailureEffects set the chant state to null, so the next charge picks a chant afresh
        // and must not resume at l2.
        host.tick();
        host.charge(620);
        assertTrue(spoken.size() >= 5 && !spoken.get(0).equals("l2"), spoken::toString);
    }

    @Test
    void linesAreSpreadOverSixHundredTicksAndTheLastWordIsSentOnceOnRelease() {
        ExampleHost host = new ExampleHost();
        Player player = host.player;
        PlayerStateManager.getChantState(player, 0, CHANT);
        Map<Integer, String> spokenAt = new TreeMap<>();
        // Calls handleChantingEffects directly with tick values 0 to 620 and records the tick at
        // which each new message appears.
        for (int tick = 0; tick <= 620; tick++) {
            int before = player.messages.size();
            ExplosionChant.handleChantingEffects(host.server, player, tick);
            if (player.messages.size() > before) spokenAt.put(tick, player.messages.get(before));
        }
        // lines = 5 − 1 = 4, so line i is due once the tick reaches i × 600 / 4: 0, 150, 300 and
        // 450. go is never sent here.
        assertEquals(Map.of(0, "l0", 150, "l1", 300, "l2", 450, "l3"), spokenAt);
        // The end sound plays at 600 only, because completed stays set for ticks 601 to 620.
        assertEquals(1, host.server.sounds.get("note_block_pling"));

        ExplosionChant.playChantEffects(host.server, player);
        // The second call finds explosionSent set, so go follows the four lines exactly once.
        ExplosionChant.playChantEffects(host.server, player);
        assertEquals(List.of("go"), player.messages.subList(4, player.messages.size()));

        // On the client level handleChantingEffects returns at its first check, so the client
        // player gets no message.
        ExplosionChant.handleChantingEffects(host.client, host.clientPlayer, 0);
        assertEquals(List.of(), host.clientPlayer.messages);
    }
}
