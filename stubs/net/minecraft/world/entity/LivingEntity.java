// Stand-in for Minecraft's LivingEntity (not the game): health, hands and the item-use cycle.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final ItemStack[] hands = new ItemStack[InteractionHand.values().length];
    private float health = 20.0F;
    private ItemStack useItem;
    private int useItemRemaining;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }

    public float m_21223_() { return health; }

    @Override
    public boolean m_6084_() { return health > 0; }

    public boolean m_6469_(DamageSource source, float amount) {
        if (health <= 0) return false;
        health = Math.max(0, health - amount);
        return true;
    }

    public ItemStack m_21120_(InteractionHand hand) { return hands[hand.ordinal()]; }

    public void m_21008_(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }

    /** Starts using the item in that hand: the remaining use time is the item's use duration. */
    public void m_6672_(InteractionHand hand) {
        useItem = m_21120_(hand);
        useItemRemaining = useItem.m_41720_().m_8105_(useItem);
    }

    /** One tick: the used item's use tick with the remaining time, which then counts down. */
    public void m_8119_() {
        if (useItem != null) {
            useItem.m_41720_().m_5929_(m_9236_(), this, useItem, useItemRemaining);
            useItemRemaining--;
        }
    }

    /** Letting go: the item is released with what remains. */
    public void m_5810_() {
        if (useItem != null) {
            ItemStack stack = useItem;
            useItem = null;
            stack.m_41720_().m_5551_(stack, m_9236_(), this, useItemRemaining);
        }
    }
}
