// Stand-in for Minecraft's SimpleParticleType (not the game): a particle kind with a readable name.
package net.minecraft.core.particles;

public class SimpleParticleType implements ParticleOptions {
    private final String name;

    public SimpleParticleType(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
