/*
 * Checks the wands and crystals on a simulated server, with the config giving the grow staff 3
 * uses and the home wand 2 and letting both break. Each test holds one item and reads block
 * states, damage values, dropped items or the last overlay message to see what each use did.
 * Several tests depend on the order of uses because the item's damage, count or stored data
 * carries from one step to the next.
 */
package tormedor.simpeladdmod.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.equine.Horse;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmlandBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;

import org.junit.jupiter.api.Test;

import tormedor.simpeladdmod.Game;
import tormedor.simpeladdmod.init.Mod_Registrys.Mod_Blocks;
import tormedor.simpeladdmod.init.Mod_Registrys.Mod_Data_Componet;
import tormedor.simpeladdmod.init.Mod_Registrys.Mod_Items;

class WandsAndCrystalsTest extends Game {
    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND, OFF = InteractionHand.OFF_HAND;

    @Override
    protected String config() {
        return "[item_uses]\ngrow_staff_uses = 3\nhome_wand_uses = 2\n[block_config]\ngrow_staff_breaks = true\nhome_wand_breaks = true\n";
    }

    /**
     * Sets the block first, so each use acts on a fresh state, then uses the main hand on its top
     * face.
     */
    private static InteractionResult useOn(ServerPlayer player, BlockPos pos, BlockState state) {
        level.setBlockAndUpdate(pos, state);
        return player.useItemOn(MAIN, pos, Direction.UP);
    }

    private static String lastMessage(ServerPlayer player) {
        // Returns the translation key of the newest overlay message.
        return player.overlayMessages.get(player.overlayMessages.size() - 1).getKey();
    }

    @Test
    void growStaffGrowsSaplingsAndCropsAndUpgradesFarmlandUntilUsedUp() {
        ServerPlayer player = player("Grower");
        ItemStack staff = hold(player, Mod_Items.GROW_STAFF.get(), 1);
        BlockPos pos = new BlockPos(0, 64, 0);
        // A farmland subclass under another namespace gets PASS, so the staff only acts on the
        // blocks it knows.
        assertEquals(InteractionResult.PASS, useOn(player, pos, new FarmlandBlock(BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("other", "farmland")))) {}.defaultBlockState()));
        useOn(player, pos, Blocks.OAK_SAPLING.defaultBlockState());
        assertEquals(1, level.getBlockState(pos).getValue(BlockStateProperties.STAGE));
        useOn(player, pos, Blocks.WHEAT.defaultBlockState());
        assertEquals(1, level.getBlockState(pos).getValue(CropBlock.AGE));
        // The sapling and the wheat each took one use, so 2 points of the 3 are spent.
        assertEquals(2, staff.getDamageValue());
        // Wheat already at age 7 returns FAIL and costs no use.
        assertEquals(InteractionResult.FAIL, useOn(player, pos, Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 7)));
        assertEquals(2, staff.getDamageValue());
        // The third use turns vanilla farmland into the mod's farmland with the same moisture of 5
        // and spends the staff, so it breaks.
        useOn(player, pos, Blocks.FARMLAND.defaultBlockState().setValue(FarmlandBlock.MOISTURE, 5));
        assertSame(Mod_Blocks.SIMPEL_FARM_LAND.get(), level.getBlockState(pos).getBlock());
        assertEquals(5, level.getBlockState(pos).getValue(FarmlandBlock.MOISTURE));
        assertTrue(staff.isEmpty());
    }

    @Test
    void travelCrystalPicksUpBlocksButNotBannedOnesAndCapturesHorses() {
        ServerPlayer player = player("Traveller");
        ItemStack crystal = hold(player, Mod_Items.TRAVEL_CRYSTAL.get(), 2);
        player.setShiftKeyDown(true);
        BlockPos pos = new BlockPos(0, 64, 10);
        // Bedrock must stay and the crystal must not be spent, even after the use on the air above
        // it.
        useOn(player, pos, Blocks.BEDROCK.defaultBlockState());
        useOn(player, pos.above(), Blocks.AIR.defaultBlockState());
        assertSame(Blocks.BEDROCK, level.getBlockState(pos).getBlock());
        assertEquals(2, crystal.getCount());
        useOn(player, pos, Blocks.STONE.defaultBlockState());
        assertTrue(level.getBlockState(pos).isAir());
        assertTrue(droppedItems(level).stream().anyMatch(s -> s.is(Blocks.STONE.asItem())));
        // Picking up stone drops it as an item and spends one crystal.
        assertEquals(1, crystal.getCount());

        Horse horse = new Horse(EntityType.HORSE, level), other = new Horse(EntityType.HORSE, level);
        level.addFreshEntity(horse);
        level.addFreshEntity(other);
        // Capturing the horse spends the last crystal and drops an egg whose stored entity is
        // "minecraft:horse", without mounting the player.
        player.interactOn(horse, MAIN);
        assertTrue(horse.isRemoved());
        assertNull(player.getVehicle());
        assertTrue(droppedItems(level).stream().anyMatch(s -> s.is(Mod_Items.SIMPEL_SPAWNER_EGG.get())
                && "minecraft:horse".equals(s.get(Mod_Data_Componet.SIMPEL_SPAWNER_ENTITY.get()))));
        // With the crystals gone the same interaction mounts the second horse as usual.
        player.interactOn(other, MAIN);
        assertSame(other, player.getVehicle());
    }

    @Test
    void homeWandSetsClearsAndTeleportsHomeAcrossLevelsWithCooldownForOneUseATripUntilUsedUp() {
        ServerPlayer player = player("Homer");
        ItemStack wand = hold(player, Mod_Items.HOME_WAND.get(), 1);
        player.useItem(MAIN);
        // With no home stored the wand only reports that there is none.
        assertEquals("player_message.simpeladdmod.homewand.homeless", lastMessage(player));
        player.setPos(10.3, 64, -3.7);
        player.setShiftKeyDown(true);
        // Sneaking uses toggle the home: the first stores it, the second clears it and the third
        // stores it again.
        player.useItem(MAIN);
        player.useItem(MAIN);
        assertEquals("player_message.simpeladdmod.homewand.homeclear", lastMessage(player));
        player.useItem(MAIN);
        assertEquals("player_message.simpeladdmod.homewand.homeset", lastMessage(player));
        player.setShiftKeyDown(false);
        player.setPos(100, 70, 100);
        player.useItem(MAIN);
        // The trip lands in the centre of the stored block, 10.3 becoming 10.5 and -3.7 becoming
        // -3.5.
        assertEquals(10.5, player.getX());
        assertEquals(64.02, player.getY(), 1e-9);
        assertEquals(-3.5, player.getZ());
        assertEquals(1, wand.getDamageValue());
        player.useItem(MAIN);
        // An immediate second use only reports the cooldown and costs no use.
        assertEquals("player_message.simpeladdmod.homewand.cooldown", lastMessage(player));
        server.tick(240);
        // After 240 ticks the player waits in the Nether, and the trip brings them back to the
        // overworld level.
        player.teleportTo(server.getLevel(Level.NETHER), 0, 80, 0, Set.of(), 0, 0, false);
        player.useItem(MAIN);
        assertSame(level, player.level());
        assertEquals(-3.5, player.getZ());
        // The second trip spends the second use, so the wand breaks.
        assertTrue(wand.isEmpty());
    }

    @Test
    void xpCrystalStoresAllAndGivesBackOnlyToItsOwner() {
        ServerPlayer owner = player("XpOwner"), thief = player("XpThief");
        owner.experienceLevel = 25;
        owner.experienceProgress = 0.5f;
        ItemStack crystal = hold(owner, Mod_Items.XP_CRYSTAL.get(), 1);
        owner.setShiftKeyDown(true);
        // A sneaking use moves all of the owner's experience into the crystal, leaving level 0
        // with no progress.
        owner.useItem(MAIN);
        assertEquals(0, owner.experienceLevel);
        assertEquals(0, owner.experienceProgress);
        owner.setShiftKeyDown(false);
        owner.useItem(MAIN);
        // A use without sneaking gives 10 levels back, and the next one adds one more, to 11.
        assertEquals(10, owner.experienceLevel);
        thief.setItemInHand(MAIN, crystal);
        // Another player gets nothing from the owner's crystal.
        thief.useItem(MAIN);
        assertEquals(0, thief.experienceLevel);
        owner.setItemInHand(MAIN, ItemStack.EMPTY);
        owner.setItemInHand(OFF, crystal);
        // The crystal works from the off hand as well.
        owner.useItem(OFF);
        assertEquals(11, owner.experienceLevel);
        owner.setShiftKeyDown(true);
        owner.useItem(OFF);
        // A final sneaking use gives back the rest, restoring level 25 and the half-full bar.
        assertEquals(25, owner.experienceLevel);
        assertEquals(0.5f, owner.experienceProgress, 0.01f);
    }

    @Test
    void remoteUpgradeStoresAndClearsTheClickedPosition() {
        ServerPlayer player = player("Remote");
        ItemStack remote = hold(player, Mod_Items.REMOTE_UPGRADE.get(), 1);
        BlockPos pos = new BlockPos(0, 64, 20);
        player.setShiftKeyDown(true);
        useOn(player, pos, Blocks.STONE.defaultBlockState());
        assertEquals(pos, remote.get(Mod_Data_Componet.COORDINATES.get()));
        // The tooltip shows the stored position as its text form.
        assertTrue(remote.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL).stream().anyMatch(c -> c.getString().equals("" + pos)));
        // A use with no player clears the stored position.
        remote.getItem().useOn(new UseOnContext(level, null, MAIN, remote, new BlockHitResult(null, Direction.UP, pos, false)) {});
        assertNull(remote.get(Mod_Data_Componet.COORDINATES.get()));
        player.setShiftKeyDown(false);
        // A use without sneaking does not store the position again.
        useOn(player, pos, Blocks.STONE.defaultBlockState());
        assertNull(remote.get(Mod_Data_Componet.COORDINATES.get()));
    }

    @Test
    void grinderHeadGoesOnItsLastUseOnlyWhenBreakingIsOn() {
        ItemStack head = new ItemStack(Mod_Items.GRINDER_HEAD.get());
        // The head is one point short of its maximum damage, so its next use is its last.
        head.setDamageValue(head.getMaxDamage() - 1);
        // With breaking on, the last use empties a copy of the head.
        assertTrue(Grinder_Head_Item.brakeItem(head.copy(), true).isEmpty());
        // With breaking off the head stops at maximum damage instead of going away, even after a
        // second call; the check on head relies on brakeItem changing the stack it is given.
        Grinder_Head_Item.brakeItem(Grinder_Head_Item.brakeItem(head, false), false);
        assertEquals(head.getMaxDamage(), head.getDamageValue());
    }
}
