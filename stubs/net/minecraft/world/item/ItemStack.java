// Stand-in for Minecraft's ItemStack (not the game): one item.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public class ItemStack {
    private final Item item;

    public ItemStack(ItemLike item) {
        this.item = (Item) item;
    }

    public Item m_41720_() { return item; }
}
