// Stand-in for Minecraft's Player (not the game): cooldowns and the messages it was sent.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public final List<String> messages = new ArrayList<>();
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    protected Player(EntityType<? extends Player> type, Level level) {
        super(type, level);
    }

    public ItemCooldowns m_36335_() { return cooldowns; }

    /**
     * Only records the text and ignores actionBar; the game shows it in chat or the action bar.
     */
    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message.getString());
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        cooldowns.m_41518_();
    }
}
