// Stand-in for Minecraft's ExplosionDamageCalculator (not the game).
package net.minecraft.world.level;

public class ExplosionDamageCalculator {
}
