/*
 * Runs a fixed-length work cycle driven by tick calls. When progress reaches the cycle length,
 * every position in the 9 by 9 square centred on the block at its own height is visited once: ripe
 * tagged crops are harvested into the output slots and reset to age 0, and unripe ones are grown
 * with the staff while it can still be used. The speed upgrade slot is read at the start of every
 * tick to set the cycle length. Progress and cycle length reach the menu through the container
 * data, and the block's LIT state changes only when the cycle result differs from it.
 */
package tormedor.simpeladdmod.block.entitys;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.transfer.RangedResourceHandler;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;
import net.neoforged.neoforge.transfer.transaction.Transaction;

import org.jspecify.annotations.Nullable;

import tormedor.simpeladdmod.block.entitys.util.Inventory_Drop_Helper;
import tormedor.simpeladdmod.init.Mod_Config;
import tormedor.simpeladdmod.init.Mod_Registrys;
import tormedor.simpeladdmod.init.Mod_Tags;
import tormedor.simpeladdmod.items.Grow_Staff_Item;
import tormedor.simpeladdmod.menu.Harvester_Menu;

/**
 * Harvests and replants the ripe crops in the 9x9 square at its height; a grow staff grows the
 * others. Slots: 0 staff, 1 to 9 output, 10 speed upgrade.
 */
public class Harvester_Block_Entity extends BlockEntity implements MenuProvider {
    /**
     * Eleven slots; any change marks the block entity dirty so the world saves it.
     */
    public final ItemStacksResourceHandler inventory = new ItemStacksResourceHandler(11) {
        @Override
        protected void onContentsChanged(int index, ItemStack previousContents) {
            super.onContentsChanged(index, previousContents);
            setChanged();
        }
    };
    private final ResourceHandler<ItemResource> sideHandler = RangedResourceHandler.ofSingleIndex(inventory, STAFF_SLOT);
    /**
     * The end index is exclusive, so OUTPUT_SLOT_9 + 1 opens slots 1 to 9, the only slots
     * harvested drops go into.
     */
    private final ResourceHandler<ItemResource> outputHandler = RangedResourceHandler.of(inventory, OUTPUT_SLOT_1, OUTPUT_SLOT_9 + 1);

    public static int STAFF_SLOT = 0;
    public static int OUTPUT_SLOT_1 = 1;
    public static int OUTPUT_SLOT_9 = 9;
    public static int UPGRADE_SLOT = 10;

    /**
     * Counts ticks within a cycle and is saved with the world, unlike max_Progress, which
     * setUpGrades recomputes every tick.
     */
    private int progress = 0;
    private int max_Progress = 100;
    /**
     * Index 0 is progress and every other index the cycle length; the menu reads these to draw its
     * progress.
     */
    protected final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return index == 0 ? progress : max_Progress;
        }

        @Override
        public void set(int index, int value) {
            if (index == 0) {
                progress = value;
            } else {
                max_Progress = value;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    };

    public Harvester_Block_Entity(BlockPos pos, BlockState state) {
        super(Mod_Registrys.Mod_Block_Entity.HARVESTER_BLOCK_ENTITY.get(), pos, state);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.simpeladdmod.harvester");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        return new Harvester_Menu(containerId, inventory, this, this.inventory, this.data);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putInt("simpeladdmod:harvester_progress", progress);
        output.putChild("inventory", inventory);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A missing key loads as 0, starting a fresh cycle.
        progress = input.getIntOr("simpeladdmod:harvester_progress", 0);
        input.child("inventory").ifPresent(inventory::deserialize);
    }

    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        drops();
    }

    public void drops() {
        Inventory_Drop_Helper.dropContents(level, worldPosition, inventory);
    }

    /**
     * A null side gives every slot; the bottom reaches the outputs, the other sides the staff slot.
     */
    public ResourceHandler<ItemResource> getItemHandler(@Nullable Direction direction) {
        if (direction == null) {
            return inventory;
        }
        return direction == Direction.DOWN ? outputHandler : sideHandler;
    }

    public void tick(Level level, BlockPos pos, BlockState state) {
        // Upgrades are read before progress is compared, so a swap applies at once: with progress
        // at 50 and a level 4 upgrade put in, the cycle length drops to 8 and the cycle runs on
        // that same tick.
        setUpGrades();
        progress++;
        if (progress >= max_Progress) {
            progress = 0;
            // LIT shows whether the last cycle harvested or grew anything.
            boolean lit = false;
            // The box is inclusive, so offsets -4 to 4 give 9 by 9 = 81 positions, the harvester's
            // own among them; positions outside the crop tag return false.
            for (BlockPos cropPos : BlockPos.betweenClosed(pos.offset(-4, 0, -4), pos.offset(4, 0, 4))) {
                // The or-assignment keeps visiting every position after the first hit, so one
                // cycle works the whole square.
                lit |= harvestOrGrow((ServerLevel) level, cropPos);
            }
            if (state.getValue(BlockStateProperties.LIT) != lit) {
                level.setBlockAndUpdate(pos, state.setValue(BlockStateProperties.LIT, lit));
            }
        }
        setChanged(level, pos, state);
    }

    /**
     * True when the crop was harvested and replanted or was grown. It must be both in
     * PLANTABLE_CROPS and a CropBlock, else false.
     */
    private boolean harvestOrGrow(ServerLevel level, BlockPos cropPos) {
        BlockState crop = level.getBlockState(cropPos);
        if (!crop.is(Mod_Tags.Blocks.PLANTABLE_CROPS) || !(crop.getBlock() instanceof CropBlock cropBlock)) {
            return false;
        }
        if (cropBlock.isMaxAge(crop)) {
            List<ItemStack> drops = Block.getDrops(crop, level, cropPos, null);
            // One of the crop's own seeds goes back into the ground.
            drops.stream().filter(drop -> drop.is(crop.getBlock().asItem())).findFirst().ifPresent(seed -> seed.shrink(1));
            // Every drop must fit into slots 1 to 9 in one transaction; a seed stack that shrank
            // to 0 inserts nothing and passes the check.
            try (Transaction transaction = Transaction.openRoot()) {
                for (ItemStack drop : drops) {
                    // If not all drops fit, the crop stays; closing rolls back.
                    if (outputHandler.insert(ItemResource.of(drop), drop.getCount(), transaction) < drop.getCount()) {
                        // Returning here closes the transaction without a commit, so drops already
                        // inserted are rolled back and the ripe crop waits for a later cycle.
                        return false;
                    }
                }
                transaction.commit();
            }
            // Replants by setting the same crop back to age 0, so no seed is taken from the
            // inventory.
            level.setBlockAndUpdate(cropPos, cropBlock.getStateForAge(0));
            return true;
        }
        // The staff is read again for every position, so wear from crops grown earlier in the same
        // cycle counts, and once canUse fails the remaining crops are left alone.
        ItemStack staff = inventory.getResource(STAFF_SLOT).toStack();
        if (staff.is(Mod_Registrys.Mod_Items.GROW_STAFF.get()) && Grow_Staff_Item.canUse(staff)) {
            cropBlock.growCrops(level, cropPos, crop);
            // Each grown crop writes the stack returned by brakeItem back into slot 0, with the
            // config flag passed in.
            inventory.set(STAFF_SLOT, ItemResource.of(Grow_Staff_Item.brakeItem(staff, Mod_Config.GROW_STAFF_BRAKES_HARVESTER.getAsBoolean())), 1);
            return true;
        }
        return false;
    }

    /**
     * Ticks per cycle: 100 with no speed upgrade, and 66, 40, 16 or 8 with speed upgrades 1 to 4.
     */
    private void setUpGrades() {
        // The checks are independent and a slot holds one kind of item, so at most one branch
        // applies; any other item leaves 100.
        ItemResource upgrade = inventory.getResource(UPGRADE_SLOT);
        max_Progress = 100;
        if (upgrade.is(Mod_Registrys.Mod_Items.SPEED_UPGRADE_1.get())) {
            max_Progress = 66;
        }
        if (upgrade.is(Mod_Registrys.Mod_Items.SPEED_UPGRADE_2.get())) {
            max_Progress = 40;
        }
        if (upgrade.is(Mod_Registrys.Mod_Items.SPEED_UPGRADE_3.get())) {
            max_Progress = 16;
        }
        if (upgrade.is(Mod_Registrys.Mod_Items.SPEED_UPGRADE_4.get())) {
            max_Progress = 8;
        }
    }
}
