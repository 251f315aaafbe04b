// Stand-in for Minecraft's RenderType (not the game): names the texture it draws with.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private final String name;

    private RenderType(String name) {
        this.name = name;
    }

    public static RenderType m_110473_(ResourceLocation texture) {
        return new RenderType("entity_translucent " + texture);
    }

    @Override
    public String toString() { return name; }
}
