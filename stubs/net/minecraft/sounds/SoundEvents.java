// Stand-in for Minecraft's SoundEvents (not the game): the sounds the mod names.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

/**
 * Plain objects that no registry holds, unlike the game's registered sound events.
 */
public class SoundEvents {
    public static final SoundEvent f_11936_ = new SoundEvent("fire_ambient");
    public static final SoundEvent f_12030_ = new SoundEvent("lava_ambient");
    public static final SoundEvent f_11737_ = new SoundEvent("beacon_ambient");
    public static final SoundEvent f_12312_ = new SoundEvent("piston_extend");
    public static final SoundEvent f_11913_ = new SoundEvent("generic_explode");
    public static final Holder.Reference<SoundEvent> f_12216_ = new Holder.Reference<>(new SoundEvent("note_block_pling"));
    public static final Holder.Reference<SoundEvent> f_12209_ = new Holder.Reference<>(new SoundEvent("note_block_bass"));
}
