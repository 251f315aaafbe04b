// Stand-in for Minecraft's SoundEvent (not the game): a sound with a readable name.
package net.minecraft.sounds;

public class SoundEvent {
    private final String name;

    public SoundEvent(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
