/*
 * A chargeable wand item. Using it on a block or in the air starts holding it, unless the wand is
 * on cooldown. While held, each tick drives particles and chant effects from the elapsed charge
 * ticks. On release it plays the release sound, ends the charge particles and plays the chant.
 * Then, on the server only, it either shows a failure with the seconds still missing or fires a
 * spherical explosion 50 blocks out, clears the player's state and sets a 40-tick cooldown.
 */
package com.SelleLin.explosionmod;

import com.SelleLin.explosionmod.util.ExplosionChant;
import com.SelleLin.explosionmod.util.ExplosionDestroy;
import com.SelleLin.explosionmod.util.ExplosionParticle;
import com.SelleLin.explosionmod.util.ExplosionSound;
import com.SelleLin.explosionmod.util.PlayerStateManager;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class ExplosionWand extends Item {

    public ExplosionWand(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Player player = context.m_43723_();
        if (player == null) return InteractionResult.FAIL;

        // A wand on cooldown refuses the use, so no charge starts and no tick or release callbacks
        // follow.
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResult.FAIL;
        }

        // Starting use with the context's hand is what begins the charge. The tick and release
        // overrides below only run while this use is active.
        player.m_6672_(context.m_43724_());
        return InteractionResult.SUCCESS;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);

        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(itemstack);
        }

        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(itemstack);
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
        if (!(entity instanceof Player playerEntity)) return;

        // Elapsed ticks are the use duration minus the ticks remaining. For example, 6900
        // remaining gives 7000 - 6900 = 100 ticks charged.
        int currentChargeTime = m_8105_(stack) - remainingUseDuration;

        ExplosionParticle.updateAllParticles(level, playerEntity, currentChargeTime);

        ExplosionChant.handleChantingEffects(level, playerEntity, currentChargeTime);
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeCharged) {
        if (!(entity instanceof Player player)) return;

        // The last argument is subtracted from the same duration as in the tick method, so it is
        // treated as ticks left and both measurements agree.
        int chargeTime = m_8105_(stack) - timeCharged;

        ExplosionSound.playReleaseSound(level, player);
        // 粒子结束处理
        ExplosionParticle.endChargeParticles(player);

        ExplosionChant.playChantEffects(level, player);
        handleChargeResult(level, player, chargeTime);
    }


    @Override
    public int m_8105_(ItemStack stack) {
        // Upper bound for one hold, in ticks. Both charge calculations subtract from this value,
        // so changing it keeps them consistent.
        return 7000;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    private void handleChargeResult(Level level, Player player, int chargeTime) {
        // The outcome is decided only on the logical server. The release sound, particles and
        // chant above run on both sides.
        if (level.f_46443_) return;
        // A full charge is 600 ticks. Releasing at 400 leaves 200 ticks, which is passed to the
        // failure effects as 200 / 20 = 10.0 seconds.
        if (chargeTime < 600) {
            int remainingTicks = 600 - chargeTime;
            float remainingSeconds = remainingTicks / 20.0f;
            ExplosionChant.playFailureEffects(level, player, remainingSeconds);
        } else {
            triggerExplosion(level, player);
        }
    }

    private void triggerExplosion(Level level, Player player) {
        if (level.f_46443_) return;

        // The finally block clears the player's state even if the explosion throws. In that case
        // the exception still propagates and the cooldown below is skipped.
        try {
            ExplosionDestroy.createSphericalExplosion(level, player, 50.0);
        } finally {
            PlayerStateManager.removePlayerState(player);
        }

        // A 40-tick cooldown (2 seconds at 20 ticks per second), which both use methods check
        // before starting a new charge.
        player.m_36335_().m_41524_(this, 40);
    }}
