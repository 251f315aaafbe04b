// Stand-in for Minecraft's ParticleTypes (not the game): the particles the mod names.
package net.minecraft.core.particles;

/**
 * Plain objects that no registry holds, unlike the game's registered particle types.
 */
public class ParticleTypes {
    public static final SimpleParticleType f_123813_ = new SimpleParticleType("explosion");
    public static final SimpleParticleType f_123745_ = new SimpleParticleType("soul_fire_flame");
    public static final SimpleParticleType f_123744_ = new SimpleParticleType("flame");
    public static final SimpleParticleType f_175834_ = new SimpleParticleType("small_flame");
    public static final SimpleParticleType f_123762_ = new SimpleParticleType("smoke");
    public static final SimpleParticleType f_175827_ = new SimpleParticleType("glow");
    public static final SimpleParticleType f_123809_ = new SimpleParticleType("enchant");
    public static final SimpleParticleType f_175826_ = new SimpleParticleType("glow_squid_ink");
    public static final SimpleParticleType f_123815_ = new SimpleParticleType("firework");
    public static final SimpleParticleType f_123810_ = new SimpleParticleType("end_rod");
}
