package tormedor.simpeladdmod;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.TestInstance;

/**
 * Starts the game with the mod once per test class (each class runs in its own JVM) and drives
 * it as a player would.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
public abstract class Game {
    protected static MinecraftServer server;
    protected static ServerLevel level;

    @BeforeAll
    void startGame() throws Exception {
        if (server == null) {
            Path gameDir = Files.createTempDirectory("game");
            Files.createDirectories(gameDir.resolve("config"));
            Files.writeString(gameDir.resolve("config/simpeladdmod-startup.toml"), config());
            server = ModLoader.start(gameDir, Dist.CLIENT);
            level = server.overworld();
        }
    }

    /** The startup config (TOML) the game starts with, as a user may have edited it. */
    protected String config() {
        return "";
    }

    protected static ServerPlayer player(String name) {
        ServerPlayer player = new ServerPlayer(level, name);
        level.addFreshEntity(player);
        return player;
    }

    /** Puts the stack in the player's main hand, replacing what was there. */
    protected static ItemStack hold(ServerPlayer player, ItemLike item, int count) {
        ItemStack stack = new ItemStack(item, count);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    /** The player places the block item on top of a stone block put below pos. */
    protected static void place(ServerPlayer player, BlockPos pos, ItemLike blockItem) {
        level.setBlockAndUpdate(pos.below(), Blocks.STONE.defaultBlockState());
        hold(player, blockItem, 1);
        player.useItemOn(InteractionHand.MAIN_HAND, pos.below(), Direction.UP);
    }

    /** Inserts into the block's side as a hopper would; says how many went in. */
    protected static int insert(BlockPos pos, Direction side, ItemStack stack) {
        try (Transaction transaction = Transaction.openRoot()) {
            int inserted = level.getCapability(Capabilities.Item.BLOCK, pos, side).insert(ItemResource.of(stack), stack.getCount(), transaction);
            transaction.commit();
            return inserted;
        }
    }

    /** The player opens the block's menu with an empty hand; says how many blits its screen draws. */
    protected static long blitsOnScreen(ServerPlayer player, BlockPos pos, Class<? extends Screen> screen) {
        hold(player, Items.AIR, 0);
        player.useItemOn(InteractionHand.MAIN_HAND, pos, Direction.NORTH);
        GuiGraphics graphics = new GuiGraphics();
        assertInstanceOf(screen, Minecraft.getInstance().screen).render(graphics, 0, 0, 0);
        return graphics.drawn.stream().filter(d -> d.startsWith("blit")).count();
    }

    protected static List<ItemStack> droppedItems(ServerLevel in) {
        List<ItemStack> items = new ArrayList<>();
        for (Entity entity : in.getAllEntities()) {
            if (entity instanceof ItemEntity item) {
                items.add(item.getItem());
            }
        }
        return items;
    }
}
