// Stand-in for Minecraft's ResourceLocation (not the game).
package net.minecraft.resources;

/**
 * No character checks, equals or hashCode, unlike the game's.
 */
public class ResourceLocation {
    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    @Override
    public String toString() { return namespace + ":" + path; }
}
