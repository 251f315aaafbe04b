// Example host (not the game): does the Forge loader's and the server's part for explosionmod on
// the stand-in, then runs the actions given as arguments. The tests load the mod through it too.
package examplehost;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joml.Vector3f;

import com.SelleLin.explosionmod.ExplosionMod;
import com.SelleLin.explosionmod.item.ModItems;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class ExampleHost {
    private static final EntityType<Player> PLAYER = EntityType.Builder.<Player>m_20704_(
            (type, level) -> new Player(type, level) {}, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("player");
    private static final EntityType<LivingEntity> VILLAGER = EntityType.Builder.<LivingEntity>m_20704_(
            (type, level) -> new LivingEntity(type, level) {}, MobCategory.MISC).m_20699_(0.6F, 1.95F).m_20712_("villager");

    public final Map<ResourceKey<CreativeModeTab>, List<ItemLike>> tabs = new LinkedHashMap<>();
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public final Map<EntityType<?>, EntityRenderer<?>> renderers;
    public final ServerLevel server = new ServerLevel();
    public final Level client = new Level(true) {};
    /** The player's copy on the server and its copy on the client. */
    public final Player player = PLAYER.m_20615_(server);
    public final Player clientPlayer = PLAYER.m_20615_(client);

    public ExampleHost() {
        // Loading, as Forge's loader does it.
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        new ExplosionMod(context);
        IEventBus modBus = context.getModEventBus();
        modBus.register(ExplosionMod.ClientModEvents.class);
        // A single RegisterEvent is posted here, whereas Forge posts one for each registry.
        modBus.post(new RegisterEvent());
        modBus.post(new FMLCommonSetupEvent());
        // Posted here unconditionally; Forge posts the client setup event only on the physical
        // client.
        modBus.post(new FMLClientSetupEvent());
        // Only these two tabs get a contents event here, whereas Forge posts one for every
        // creative tab.
        for (ResourceKey<CreativeModeTab> tab : List.of(CreativeModeTabs.f_256797_, CreativeModeTabs.f_256869_)) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            modBus.post(event);
            tabs.put(tab, event.entries);
        }
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
        renderers = EntityRenderers.m_174049_(new EntityRendererProvider.Context());

        // The world: stone ground, and 50 blocks ahead of the player (yaw 0 faces +z) a patch.
        for (Level level : List.of(server, client)) {
            BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
            for (int x = -60; x <= 60; x++) {
                for (int z = -10; z <= 110; z++) {
                    for (int y = -4; y <= 0; y++) level.m_7731_(pos.m_122178_(x, y, z), Blocks.f_50069_.m_49966_(), 3);
                }
            }
            place(level, Blocks.f_49997_, 0, 51, 1, 51, 2, 52);
            place(level, Blocks.f_49996_, 1, 60, 0, 60);
            place(level, Blocks.f_49999_, 1, 71, 2, 71);
            place(level, Blocks.f_49990_, 1, 76, 2, 76);
            level.blockChanges.clear();
        }
        for (Player copy : List.of(player, clientPlayer)) {
            copy.m_6034_(0.5, 1, 0.5);
            copy.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.EXPLOSION_WAND.get()));
            copy.m_9236_().m_7967_(copy);
        }
        for (double[] at : new double[][]{{3.5, 53.5}, {-1.5, 49.5}}) {
            LivingEntity villager = VILLAGER.m_20615_(server);
            villager.m_6034_(at[0], 1, at[1]);
            server.m_7967_(villager);
        }
    }

    private static void place(Level level, Block block, int... xz) {
        for (int i = 0; i < xz.length; i += 2) level.m_7731_(new BlockPos(xz[i], 0, xz[i + 1]), block.m_49966_(), 3);
    }

    /** One server tick: each copy of the player ticks, and the server's cooldowns reach the client. */
    public void tick() {
        player.m_8119_();
        clientPlayer.m_8119_();
        // The whole cooldown map is copied every tick here, whereas the game's server sends the
        // client a packet when a cooldown starts or ends.
        clientPlayer.m_36335_().remaining.clear();
        clientPlayer.m_36335_().remaining.putAll(player.m_36335_().remaining);
    }

    /** Right-clicks in the air, holds the wand for that many ticks and lets go. */
    public void charge(int ticks) {
        for (Player copy : List.of(player, clientPlayer)) {
            Item wand = copy.m_21120_(InteractionHand.MAIN_HAND).m_41720_();
            System.out.println("  use: " + wand.m_7203_(copy.m_9236_(), copy, InteractionHand.MAIN_HAND).m_19089_());
        }
        for (int i = 0; i < ticks; i++) tick();
        player.m_5810_();
        clientPlayer.m_5810_();
    }

    /** Right-clicks the ground with the wand and lets go the next tick. */
    public void useOn() {
        for (Player copy : List.of(player, clientPlayer)) {
            Item wand = copy.m_21120_(InteractionHand.MAIN_HAND).m_41720_();
            System.out.println("  useOn: " + wand.m_6225_(new UseOnContext(copy, InteractionHand.MAIN_HAND)));
        }
        tick();
        player.m_5810_();
        clientPlayer.m_5810_();
    }

    /** Runs a command line as the player; the dispatcher's error goes to the player, as in the game. */
    public void command(String line) {
        try {
            dispatcher.execute(line, new CommandSourceStack(player));
        } catch (CommandSyntaxException e) {
            player.m_5661_(Component.m_237113_(e.getMessage()), false);
        }
    }

    /** Renders each entity that has a renderer, with the pose stack moved to it; returns the vertices. */
    @SuppressWarnings("unchecked")
    public List<Vector3f> render() {
        BufferBuilder buffer = new BufferBuilder();
        // Entities are taken from the server level here, whereas the game renders those of the
        // client level.
        for (Entity entity : server.entities) {
            EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) renderers.get(entity.m_6095_());
            if (renderer == null) continue;
            PoseStack poseStack = new PoseStack();
            poseStack.m_85850_().m_252922_().translate((float) entity.m_20185_(), (float) entity.m_20186_(), (float) entity.m_20189_());
            renderer.m_7392_(entity, entity.m_146908_(), 1.0F, poseStack, type -> buffer, 0xF000F0);
        }
        return buffer.vertices;
    }

    /** Prints what the mod did since the last report, and clears it. */
    public void report() {
        player.messages.forEach(message -> System.out.println("  message: " + message));
        player.messages.clear();
        for (Level level : List.of(server, client)) {
            String side = level == server ? "  server " : "  client ";
            if (!level.sounds.isEmpty()) System.out.println(side + "sounds: " + level.sounds);
            if (!level.soundsWithheld.isEmpty()) System.out.println(side + "sounds the player does not hear: " + level.soundsWithheld);
            if (!level.particles.isEmpty()) System.out.println(side + "particles: " + level.particles);
            if (!level.blockChanges.isEmpty()) System.out.println(side + "blocks changed: " + level.blockChanges);
            if (!level.gameEvents.isEmpty()) System.out.println(side + "game events: " + level.gameEvents);
            level.sounds.clear();
            level.soundsWithheld.clear();
            level.particles.clear();
            level.blockChanges.clear();
            level.gameEvents.clear();
        }
        for (Entity entity : server.entities) {
            String health = entity instanceof LivingEntity living ? ", health " + living.m_21223_() : "";
            System.out.println("  " + entity.m_6095_() + " at " + entity.m_20182_() + health + ", motion " + entity.m_20184_());
        }
        System.out.println("  cooldown: " + player.m_36335_().remaining.getOrDefault(ModItems.EXPLOSION_WAND.get(), 0) + " ticks");
    }

    public static void main(String[] args) {
        ExampleHost host = new ExampleHost();
        host.tabs.forEach((tab, items) -> System.out.println("tab " + tab + ": "
                + items.stream().map(item -> item.getClass().getSimpleName()).toList()));
        for (int i = 0; i < args.length; i++) {
            String action = args[i];
            System.out.println("== " + action + (action.equals("charge") || action.equals("command") ? " " + args[i + 1] : ""));
            switch (action) {
                case "charge" -> host.charge(Integer.parseInt(args[++i]));
                case "useon" -> host.useOn();
                case "command" -> host.command(args[++i]);
                case "render" -> host.render().forEach(v -> System.out.printf("  vertex (%.2f, %.2f, %.2f)%n", v.x, v.y, v.z));
                default -> throw new IllegalArgumentException("unknown action: " + action);
            }
            host.report();
            host.tick();
        }
    }
}
