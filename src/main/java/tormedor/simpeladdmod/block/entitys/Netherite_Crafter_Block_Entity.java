/*
 * Turns one netherite scrap and one gold ingot into a netherite ingot after a progress count, and
 * each craft spends one blaze charge. Each call to tick first sets the progress target from the
 * upgrade slot, then advances progress while the recipe is present, the output holds fewer than 64
 * and charges remain; otherwise it refills charges from the blaze slot. The five-slot inventory,
 * the progress counters and the LIT block state are shared between tick, the menu through
 * ContainerData, and automation through direction-based handlers. Progress, charges and inventory
 * are saved; the progress target is recomputed on every tick.
 */
package tormedor.simpeladdmod.block.entitys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.transfer.RangedResourceHandler;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;
import net.neoforged.neoforge.transfer.transaction.Transaction;

import org.jspecify.annotations.Nullable;

import tormedor.simpeladdmod.block.entitys.util.Inventory_Drop_Helper;
import tormedor.simpeladdmod.init.Mod_Registrys;
import tormedor.simpeladdmod.menu.Netherite_Crafter_Menu;

public class Netherite_Crafter_Block_Entity extends BlockEntity implements MenuProvider {
    /**
     * Slots are indexed by the constants below, and every content change marks the entity dirty so
     * the world saves it.
     */
    public final ItemStacksResourceHandler inventory = new ItemStacksResourceHandler(5) {
        @Override
        protected void onContentsChanged(int index, ItemStack previousContents) {
            super.onContentsChanged(index, previousContents);
            Netherite_Crafter_Block_Entity.this.setChanged();
        }
    };

    /**
     * Covers indices SCRAP_SLOT up to BLAZE_SLOT (0, 1, 2), so piping reaches the inputs but not
     * the output or upgrade slots.
     */
    private final ResourceHandler<ItemResource> sideHandler = RangedResourceHandler.of(inventory, SCRAP_SLOT, BLAZE_SLOT + 1);
    private final ResourceHandler<ItemResource> bottomHandler = RangedResourceHandler.ofSingleIndex(inventory, OUTPUT_SLOT);

    public static int SCRAP_SLOT = 0,
            GOLD_SLOT = 1,
            BLAZE_SLOT = 2,
            OUTPUT_SLOT = 3,
            UPGRADE_SLOT = 4;

    /**
     * Index 0 is progress, 1 is max_Progress, 2 is blazeUse and 3 is maxBlazeuse; other indices
     * read as 0 and writes to them are ignored.
     */
    protected final ContainerData data;
    private int progress = 0;
    /**
     * Not saved; setUpGrades sets it at the start of each tick.
     */
    private int max_Progress;

    /**
     * Crafts left before another blaze item must be consumed; craftItem decrements it.
     */
    private int blazeUse = 0;
    private int maxBlazeuse = 8;

    public Netherite_Crafter_Block_Entity(BlockPos worldPosition, BlockState blockState) {
        super(Mod_Registrys.Mod_Block_Entity.NETHERITE_CRAFTER_BLOCK_ENTITY.get(), worldPosition, blockState);

        this.data = new ContainerData() {
            @Override
            public int get(int i) {
                return switch (i) {
                    case 0 -> Netherite_Crafter_Block_Entity.this.progress;
                    case 1 -> Netherite_Crafter_Block_Entity.this.max_Progress;
                    case 2 -> Netherite_Crafter_Block_Entity.this.blazeUse;
                    case 3 -> Netherite_Crafter_Block_Entity.this.maxBlazeuse;
                    default -> 0;
                };
            }

            @Override
            public void set(int index, int value) {
                switch (index) {
                    case 0 -> Netherite_Crafter_Block_Entity.this.progress = value;
                    case 1 -> Netherite_Crafter_Block_Entity.this.max_Progress = value;
                    case 2 -> Netherite_Crafter_Block_Entity.this.blazeUse = value;
                    case 3 -> Netherite_Crafter_Block_Entity.this.maxBlazeuse = value;
                }
            }

            @Override
            public int getCount() {
                return 4;
            }
        };
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.simpeladdmod.netherite_crafter");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        // The menu gets the live inventory and data objects, so slot edits and progress values go
        // straight to this entity.
        return new Netherite_Crafter_Menu(containerId, inventory, this, this.inventory, data);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // Only progress and charges are stored; max_Progress comes back from the upgrade slot on
        // the next tick.
        output.putInt("simpeladdmod:netherite_crafter_progress", progress);
        output.putInt("simpeladdmod:netherite_crafter_blaze_uses", blazeUse);
        output.putChild("inventory", inventory);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        progress = input.getIntOr("simpeladdmod:netherite_crafter_progress", 0);
        blazeUse = input.getIntOr("simpeladdmod:netherite_crafter_blaze_uses", 0);

        // With no saved inventory child, the slots keep their empty constructed contents.
        input.child("inventory").ifPresent(inventory::deserialize);
    }

    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        drops();
    }

    public void drops() {
        Inventory_Drop_Helper.dropContents(level, worldPosition, inventory);
    }

    @Nullable
    public ResourceHandler<ItemResource> getItemHandler(@Nullable Direction direction) {
        // A null side exposes all five slots, including the output and upgrade slots.
        if(direction == null) return inventory;
        Direction facing = getBlockState().hasProperty(BlockStateProperties.HORIZONTAL_FACING) ?
                getBlockState().getValue(BlockStateProperties.HORIZONTAL_FACING) : Direction.NORTH;
        Direction relativeSide = getRelativeSide(facing, direction);
        // Vertical sides pass through getRelativeSide unchanged, so only the bottom face reaches
        // the output; the top and all horizontal faces get the input range.
        return switch (relativeSide) {
            case DOWN -> bottomHandler;
            case UP, WEST, EAST, NORTH, SOUTH -> sideHandler;
        };
    }

    // Maps an absolute side to the side relative to the block's facing.
    private Direction getRelativeSide(Direction facing, Direction absoluteSide) {
        if (absoluteSide.getAxis().isVertical()) {
            return absoluteSide;
        }
        // Example: facing EAST, absolute EAST maps to NORTH, WEST to SOUTH, SOUTH (EAST clockwise)
        // to WEST and NORTH to EAST.
        if (absoluteSide == facing) {
            return Direction.NORTH;
        }
        if (absoluteSide == facing.getOpposite()) {
            return Direction.SOUTH;
        }
        if (absoluteSide == facing.getClockWise()) {
            return Direction.WEST;
        }
        if (absoluteSide == facing.getCounterClockWise()) {
            return Direction.EAST;
        }
        // Reached only when facing is not horizontal.
        return absoluteSide;
    }

    public void tick(Level level, BlockPos pos, BlockState state) {
        // Runs first so hasProgressFinished compares against the current upgrade's target.
        setUpGrades();
        if (hasRecipe()) {
            // Failing either check (output at 64 or no charges left) drops to the refill branch,
            // and progress is kept rather than reset.
            if (hasSpace() && blazeUse > 0) {
                setChanged(level, pos, state);
                // isWorking is true here, since the recipe and a positive charge count are both
                // checked above.
                level.setBlockAndUpdate(pos, state.setValue(BlockStateProperties.LIT, isWorking()));
                increaseCraftingProgress();
                // With an empty upgrade slot the target is 90, so the ingot appears on the tick
                // where progress reaches 90.
                if (hasProgressFinished()) {
                    craftItem();
                    resetProgress();
                }
            } else {
                level.setBlockAndUpdate(pos, state.setValue(BlockStateProperties.LIT, isWorking()));
                refillBlaze();
            }
        } else {
            // Removing either input discards partial progress.
            resetProgress();
            level.setBlockAndUpdate(pos, state.setValue(BlockStateProperties.LIT, isWorking()));
        }
    }

    /**
     * Later checks override earlier ones; an item in the upgrade slot that matches no tier leaves
     * max_Progress at its previous value.
     */
    private void setUpGrades() {
        if (inventory.getResource(UPGRADE_SLOT).is(Mod_Registrys.Mod_Items.SPEED_UPGRADE_1.get())) {
            this.max_Progress = 60;
        }
        if (inventory.getResource(UPGRADE_SLOT).is(Mod_Registrys.Mod_Items.SPEED_UPGRADE_2.get())) {
            this.max_Progress = 36;
        }
        if (inventory.getResource(UPGRADE_SLOT).is(Mod_Registrys.Mod_Items.SPEED_UPGRADE_3.get())) {
            this.max_Progress = 15;
        }
        if(inventory.getResource(UPGRADE_SLOT).is(Mod_Registrys.Mod_Items.SPEED_UPGRADE_4.get())) {
            this.max_Progress = 5;
        }
        if (inventory.getResource(UPGRADE_SLOT).isEmpty()){
            this.max_Progress = 90;
        }
    }

    /**
     * Takes one of whatever sits in the blaze slot in its own root transaction and resets charges
     * to maxBlazeuse, so one item yields eight crafts by default.
     */
    private void refillBlaze() {
        if (!inventory.getResource(BLAZE_SLOT).isEmpty()) {
            try (Transaction transaction = Transaction.openRoot()){
                this.inventory.extract(inventory.getResource(BLAZE_SLOT), 1, transaction);
                transaction.commit();
            }
            blazeUse = maxBlazeuse;
        }
    }

    private boolean isWorking() {
        if (hasRecipe() && blazeUse > 0) {
            return true;
        }
        return false;
    }

    private boolean hasRecipe() {
        // Only the item types are checked; any non-empty stack counts, since each craft takes one
        // of each.
        return this.inventory.getResource(SCRAP_SLOT).is(Items.NETHERITE_SCRAP) && this.inventory.getResource(GOLD_SLOT).is(Items.GOLD_INGOT);
    }

    private void resetProgress() {
        this.progress = 0;
    }

    private void increaseCraftingProgress() {
        this.progress++;
    }

    private boolean hasProgressFinished() {
        // Using >= means a target lowered mid-craft still finishes: progress 40 with a tier 2
        // upgrade swapped in (target 36) crafts on that tick.
        return this.progress >= this.max_Progress;
    }

    private void craftItem() {
        ItemStack output = new ItemStack(Items.NETHERITE_INGOT);
        // Both extractions and the output write commit together in one root transaction.
        try(Transaction transaction = Transaction.openRoot()){
            ItemAccess itemAccess = ItemAccess.forHandlerIndex(inventory, OUTPUT_SLOT);
            this.inventory.extract(inventory.getResource(SCRAP_SLOT), 1, transaction);
            this.inventory.extract(inventory.getResource(GOLD_SLOT), 1, transaction);
            // Writes the absolute count, the current output amount plus one: 12 ingots become 13.
            this.inventory.set(OUTPUT_SLOT, ItemResource.of(output), itemAccess.getAmount() + output.getCount());
            transaction.commit();
            this.blazeUse--;
        }
    }

    private boolean hasSpace() {
        // Checking below 64 keeps the output at 64 or less after the single ingot is added.
        return ItemAccess.forHandlerIndex(inventory, OUTPUT_SLOT).getAmount() < 64;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet carries the tag from getUpdateTag, so clients receive progress, charges and
        // inventory.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return saveWithoutMetadata(registries);
    }
}
