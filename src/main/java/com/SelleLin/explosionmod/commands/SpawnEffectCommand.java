/*
 * Registers spawneffect, a literal command with no arguments. Running it creates a plane effect in
 * the source's server level, moves it to the source's position, adds it to the level and sends a
 * success message.
 */
package com.SelleLin.explosionmod.commands;

import com.SelleLin.explosionmod.entities.ModEntities;
import com.SelleLin.explosionmod.entities.PlaneEffectEntity;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

/** /spawneffect: puts a plane effect where the command source stands. */
public class SpawnEffectCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("spawneffect").executes(context -> spawn(context.getSource())));
    }

    private static int spawn(CommandSourceStack source) {
        ServerLevel level = source.m_81372_();
        Vec3 pos = source.m_81371_();
        PlaneEffectEntity effect = ModEntities.PLANE_EFFECT.get().m_20615_(level);
        // Set before m_7967_, so the effect enters the level already at the source's position
        // rather than where it was constructed.
        effect.m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
        level.m_7967_(effect);
        source.m_288197_(() -> Component.m_237113_("Spawned a plane effect"), true);
        // Returns 1, the one effect spawned on each run.
        return 1;
    }
}
