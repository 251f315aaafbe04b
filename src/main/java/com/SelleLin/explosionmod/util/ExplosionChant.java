package com.SelleLin.explosionmod.util;

import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * The chant spoken while the wand charges. It works on the server side only, as the sounds do.
 */
public class ExplosionChant {

    /** Ticks of a full charge. The lines before the last are spread over it. */
    private static final int FULL_CHARGE = 600;

    /** Each sequence ends with the word that fires the spell, sent on release. */
    private static final String[][] CHANTS = {
            {
                    "Embers sleeping under the stone, gather in my hand.",
                    "Heat of a hundred summers, fold into one breath.",
                    "Sky, hold still; ground, brace yourself.",
                    "Every spark I have carried runs to a single point.",
                    "The circle closes and the light turns white.",
                    "Shatter!"
            },
            {
                    "Quiet flame, I call you by the name of ash.",
                    "Run through the roots and rise through the rock.",
                    "Thin the air and make the far hills tremble.",
                    "Nothing is left to hold you back.",
                    "Burst!"
            }
    };

    public static void handleChantingEffects(Level level, Player player, int chargeTime) {
        if (level.f_46443_) return;

        ExplosionSound.playChargeSound(level, player, chargeTime);

        // The sequence id is read only when a new charge has no chant state yet.
        PlayerStateManager.ChantState state = PlayerStateManager.getChantState(
                player, player.m_217043_().m_188503_(CHANTS.length), CHANTS);
        int lines = state.chantSequence.length - 1;
        if (state.chantIndex < lines && chargeTime >= state.chantIndex * FULL_CHARGE / lines) {
            player.m_5661_(Component.m_237113_(state.chantSequence[state.chantIndex]), false);
            state.chantIndex++;
        }

        if (chargeTime >= FULL_CHARGE && !state.completed) {
            state.completed = true;
            ExplosionSound.playChantEndSound(level, player);
        }
    }

    public static void playChantEffects(Level level, Player player) {
        if (level.f_46443_) return;

        PlayerStateManager.ChantState state = PlayerStateManager.getPlayerState(player).chantState;
        if (state != null && state.completed && !state.explosionSent) {
            player.m_5661_(Component.m_237113_(state.chantSequence[state.chantSequence.length - 1]), false);
            state.explosionSent = true;
        }
    }

    public static void playFailureEffects(Level level, Player player, float remainingSeconds) {
        if (level.f_46443_) return;

        player.m_5661_(Component.m_237113_(String.format(Locale.ROOT,
                "The chant broke off: %.1f seconds were missing.", remainingSeconds)), false);
        ExplosionSound.playFailSound(level, player);
        ExplosionParticle.spawnFailParticles(level, player);
        PlayerStateManager.getPlayerState(player).chantState = null;
    }
}
