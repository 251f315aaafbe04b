// Stand-in for Minecraft's CommandSourceStack (not the game): a player running a command.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final Player player;

    public CommandSourceStack(Player player) {
        this.player = player;
    }

    public ServerLevel m_81372_() { return (ServerLevel) player.m_9236_(); }

    public Vec3 m_81371_() { return player.m_20182_(); }

    /**
     * allowLogging is ignored here; in the game a true value also informs operators.
     */
    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        player.m_5661_(message.get(), false);
    }
}
