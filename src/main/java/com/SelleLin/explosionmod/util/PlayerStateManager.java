/*
 * Keeps per-player explosion state in one static map shared by all callers, creating entries on
 * demand and expiring them. Each lookup first runs cleanupStaleStates and then creates the
 * player's PlayerExplosionState if it is absent. getChantState and getParticleState each build
 * their sub-state once and refresh the access time. An entry leaves the map through
 * removePlayerState or when cleanup finds it expired, and the next lookup recreates it empty.
 */
package com.SelleLin.explosionmod.util;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class PlayerStateManager {

    private static final Map<Player, PlayerExplosionState> playerStates = new HashMap<>();

    public static class PlayerExplosionState {
        public ChantState chantState;
        public ChargeParticleState particleState;
        public long lastUpdateTime; 

        public PlayerExplosionState() {
            this.lastUpdateTime = System.currentTimeMillis();
        }
        public void updateLastAccess(){
            this.lastUpdateTime = System.currentTimeMillis();
        }
    }

    public static class ChantState {
        public int chantIndex = 0;
        public String[] chantSequence;
        public boolean completed;
        public boolean explosionSent;

        /**
         * sequenceId must be a valid index into chants, or this line throws. The row array is
         * referenced, not copied.
         */
        public ChantState(int sequenceId, String[][] chants) {
            this.chantSequence = chants[sequenceId];
            this.completed = false;
            this.explosionSent = false;
        }
    }

    public static class ChargeParticleState {
        public final Vec3 center;
        public long startTime;
        public double elapsedTime;

        public ChargeParticleState(Vec3 center) {
            this.center = center;
            this.startTime = System.nanoTime();
            this.elapsedTime = 0.0;
        }

        public void updateTime() {
            long currentTime = System.nanoTime();
            // Converts nanoseconds to seconds, so 1_500_000_000 ns gives 1.5. elapsedTime keeps
            // its last value until this method runs again.
            this.elapsedTime = (currentTime - startTime) / 1_000_000_000.0;
        }
    }

    public static PlayerExplosionState getPlayerState(Player player) {
        cleanupStaleStates();
        // This call does not refresh lastUpdateTime on an existing entry, so only creation and the
        // two sub-state getters keep an entry alive.
        return playerStates.computeIfAbsent(player, k -> new PlayerExplosionState());
    }

    public static ChantState getChantState(Player player, int sequenceId, String[][] chants) {
        PlayerExplosionState state = getPlayerState(player);
        // sequenceId and chants matter only when the chant state is first created. Later calls
        // with other arguments get the existing state unchanged.
        if (state.chantState == null) {
            state.chantState = new ChantState(sequenceId, chants);
        }
        state.updateLastAccess(); //update access time
        return state.chantState;
    }

    public static ChargeParticleState getParticleState(Player player, Vec3 center) {
        PlayerExplosionState state = getPlayerState(player);
        // center is likewise fixed by the first call.
        if (state.particleState == null) {
            state.particleState = new ChargeParticleState(center);
        }
        state.updateLastAccess();//update access time
        return state.particleState;
    }

    public static void removePlayerState(Player player) {
        playerStates.remove(player);
    }

    public static void cleanupStaleStates() {
        long currentTime = System.currentTimeMillis();
        // The timeout is 300000 ms. The comparison is strict, so an entry idle exactly that long
        // survives.
        final long STALE_TIMEOUT  = 5 * 60 * 1000; // 5min
        
        // Drop states of dead players and states not accessed within the timeout
        playerStates.entrySet().removeIf(entry -> 
            !entry.getKey().m_6084_() || 
            (currentTime - entry.getValue().lastUpdateTime) > STALE_TIMEOUT
        );
    }
}
