/*
 * Plays the sounds for the explosion charge cycle: a repeating charge sound whose choice, rate and
 * pitch follow charge progress, fixed one-shot cues for the chant ending, failure and release, and
 * a loud explosion sound with a randomised pitch. Each method returns at once when
 * `level.f_46443_` is true, and the player-centred sounds use the player's position.
 */
package com.SelleLin.explosionmod.util;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ExplosionSound {
    
    public static void playChargeSound(Level level, Player player, int chargeTime) {
        if (level.f_46443_) return;
        
        // The interval is 8 ticks below tick 100, 12 ticks up to 300, 8 ticks up to 500, and 4
        // ticks after that.
        int playInterval;
        if (chargeTime < 100) {
            playInterval = 8;
        } else if (chargeTime < 300) {
            playInterval = 12;
        } else if (chargeTime < 500) {
            playInterval = 8;
        } else {
            playInterval = 4;
        }
        
        if (chargeTime % playInterval == 0) {
            // Progress reaches 1 at tick 600, and the sound changes below 180 ticks and again
            // below 420 ticks. For example, tick 424 (a multiple of 8) gives progress ≈ 0.707,
            // selects the third sound, and sets pitch ≈ 1.29.
            float progress = Math.min((float)chargeTime / 600, 1.0f);
            
            SoundEvent sound;
            if (progress < 0.3f) {
                sound = SoundEvents.f_11936_;
            } else if (progress < 0.7f) {
                sound = SoundEvents.f_12030_;
            } else {
                sound = SoundEvents.f_11737_;
            }
            
            // Pitch rises linearly from 0.8 to 1.5 as progress goes from 0 to 1.
            float pitch = 0.8f + progress * 0.7f;
            float volume = 2.0f;
            
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    sound, SoundSource.PLAYERS, volume, Math.min(pitch, 1.5f));
        }
    }

    public static void playChantEndSound(Level level, Player player) {
        if (level.f_46443_) return;
        
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12216_.get(),
                SoundSource.PLAYERS, 1.5f, 1.2f);
    }

    public static void playFailSound(Level level, Player player) {
        if (level.f_46443_) return;
        
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12209_.get(),
                SoundSource.PLAYERS, 1.0f, 0.5f);
    }
    
    public static void playReleaseSound(Level level, Player player) {
        if (level.f_46443_) return;
        
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12312_,
                SoundSource.PLAYERS, 1.0f, 1.0f);
    }
    
    public static void playMainExplosionSound(Level level, double x, double y, double z) {
        if (level.f_46443_) return;
        
        level.m_6263_(null, x, y, z, SoundEvents.f_11913_, SoundSource.BLOCKS, 5.0f,
                (1.0f + (level.f_46441_.m_188501_() - level.f_46441_.m_188501_()) * 0.2f) * 0.7f);
    }
}
