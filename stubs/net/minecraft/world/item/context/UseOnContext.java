// Stand-in for Minecraft's UseOnContext (not the game): who right-clicked a block, with which hand.
package net.minecraft.world.item.context;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;

public class UseOnContext {
    private final Player player;
    private final InteractionHand hand;

    public UseOnContext(Player player, InteractionHand hand) {
        this.player = player;
        this.hand = hand;
    }

    public Player m_43723_() { return player; }

    public InteractionHand m_43724_() { return hand; }
}
