/*
 * Runs a four-lane grinder whose tick method first reads the upgrade slots and, with a boost
 * present, rebalances inputs across the lanes. It then advances a separate progress counter for
 * each input slot whose recipe result fits its paired output slot, moving one item per finished
 * cycle. All lanes draw on one shared pool of grinds, which is refilled by passing the item in the
 * grinding-head slot through the head helper. Progress, pool and boost values reach the menu
 * through an eight-entry ContainerData, are saved under namespaced keys and are sent to clients as
 * the saved tag. Automation sees a different slice of the eleven-slot inventory per face.
 */
package tormedor.simpeladdmod.block.entitys;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.SingleRecipeInput;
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
import tormedor.simpeladdmod.block.entitys.util.Inventory_Split_Helper;
import tormedor.simpeladdmod.init.Mod_Config;
import tormedor.simpeladdmod.init.Mod_Registrys;
import tormedor.simpeladdmod.init.Mod_Tags;
import tormedor.simpeladdmod.items.Grinder_Head_Item;
import tormedor.simpeladdmod.menu.Grinder_Netherite_Menu;
import tormedor.simpeladdmod.recipe.Grinder_Recipe;

public class Grinder_Netherite_Block_Entity extends BlockEntity implements MenuProvider {

    /**
     * Every content change marks the block entity dirty, so inventory edits made by lanes,
     * automation or the menu are written on the next save.
     */
    public final ItemStacksResourceHandler inventory = new ItemStacksResourceHandler(11) {
        @Override
        protected void onContentsChanged(int index, ItemStack previousContents) {
            super.onContentsChanged(index, previousContents);
            setChanged();
        }
    };
    /**
     * Each horizontal face exposes only the grinding-head slot, so pipes on the sides can feed
     * heads but cannot reach the lanes or upgrades.
     */
    private final ResourceHandler<ItemResource> sideHandler = RangedResourceHandler.ofSingleIndex(inventory, GRINDING_SLOT);
    /**
     * The range end is exclusive, so the top sees inputs 1 to 4 and the bottom sees
     * outputs 5 to 8.
     */
    private final ResourceHandler<ItemResource> topHandler = RangedResourceHandler.of(inventory, INPUT_SLOT_1, INPUT_SLOT_4 + 1);
    private final ResourceHandler<ItemResource> bottomHandler = RangedResourceHandler.of(inventory, OUTPUT_SLOT_1, OUTPUT_SLOT_4 + 1);

    // Slot 0 = Grinding Kopf, 1-4 Input, 5-8 Output
    public static int GRINDING_SLOT = 0;
    public static int INPUT_SLOT_1 = 1;
    public static int INPUT_SLOT_2 = 2;
    public static int INPUT_SLOT_3 = 3;
    public static int INPUT_SLOT_4 = 4;
    public static int OUTPUT_SLOT_1 = 5;
    public static int OUTPUT_SLOT_2 = 6;
    public static int OUTPUT_SLOT_3 = 7;
    public static int OUTPUT_SLOT_4 = 8;
    /**
     * Slots 9 and 10 belong to no face handler; only the unsided handler returned for a null
     * direction reaches them.
     */
    public static int UPGRADE_SLOT = 9;
    public static int BOOST_SLOT = 10;

    /**
     * Lane order used by tick and by the boost rebalance; each entry is an input slot whose output
     * sits four slots higher.
     */
    private static final int[] GRINDER_SLOTS = new int[]{INPUT_SLOT_1, INPUT_SLOT_2, INPUT_SLOT_3, INPUT_SLOT_4};

    /**
     * Index map shared with the menu: 0 to 3 lane progress, 4 cycle length, 5 grinds left, 6
     * grinds per refill, 7 boost countdown.
     */
    protected final ContainerData data;

    // Alle 4 Slots haben eigene Progress
    private int progress_1 = 0;
    private int progress_2 = 0;
    private int progress_3 = 0;
    private int progress_4 = 0;
    /**
     * Ticks a lane needs per item, chosen by setUpGrades from the upgrade slot: 60 when empty,
     * then 40, 24, 10 and 5 for speed upgrades one to four; it is not saved.
     */
    private int max_Progress;
    /**
     * Shared by all four lanes: set to max_Grinds by resetGrinds and lowered by useGrind.
     */
    private int grinds_Left = 0;
    private int max_Grinds = 3;
    /**
     * Used only while a boost upgrade is in its slot: each finished item takes one from here, and
     * only at 0 is a grind spent and this refilled to 5, so one grind covers six items (five
     * decrements plus the item that spends it).
     */
    private int grind_Efficiency = 5;

    public Grinder_Netherite_Block_Entity(BlockPos worldPosition, BlockState blockState) {
        super(Mod_Registrys.Mod_Block_Entity.GRINDER_NETHERITE_BLOCK_ENTITY.get(), worldPosition, blockState);
        this.data = new ContainerData() {
            @Override
            public int get(int index) {
                return switch (index) {
                    case 0 -> Grinder_Netherite_Block_Entity.this.progress_1;
                    case 1 -> Grinder_Netherite_Block_Entity.this.progress_2;
                    case 2 -> Grinder_Netherite_Block_Entity.this.progress_3;
                    case 3 -> Grinder_Netherite_Block_Entity.this.progress_4;
                    case 4 -> Grinder_Netherite_Block_Entity.this.max_Progress;
                    case 5 -> Grinder_Netherite_Block_Entity.this.grinds_Left;
                    case 6 -> Grinder_Netherite_Block_Entity.this.max_Grinds;
                    case 7 -> Grinder_Netherite_Block_Entity.this.grind_Efficiency;
                    // Unknown indices read as 0 here and are ignored by set.
                    default -> 0;
                };
            }

            @Override
            public void set(int index, int value) {
                switch (index) {
                    case 0 -> Grinder_Netherite_Block_Entity.this.progress_1 = value;
                    case 1 -> Grinder_Netherite_Block_Entity.this.progress_2 = value;
                    case 2 -> Grinder_Netherite_Block_Entity.this.progress_3 = value;
                    case 3 -> Grinder_Netherite_Block_Entity.this.progress_4 = value;
                    case 4 -> Grinder_Netherite_Block_Entity.this.max_Progress = value;
                    case 5 -> Grinder_Netherite_Block_Entity.this.grinds_Left = value;
                    case 6 -> Grinder_Netherite_Block_Entity.this.max_Grinds = value;
                    case 7 -> Grinder_Netherite_Block_Entity.this.grind_Efficiency = value;
                }
            }

            @Override
            public int getCount() {
                // Matches the eight cases handled by get and set.
                return 8;
            }
        };
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.simpeladdmod.grinder_netherite");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        // Hands the menu this block entity's own inventory handler and data view.
        return new Grinder_Netherite_Menu(containerId, inventory, this, this.inventory, this.data);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        // Only lane progress, the grind pool and the boost countdown are stored beside the
        // inventory; the cycle length is set again by setUpGrades on each tick.
        super.saveAdditional(output);
        output.putInt("simpeladdmod:upgraded_grinder_progress_1", progress_1);
        output.putInt("simpeladdmod:upgraded_grinder_progress_2", progress_2);
        output.putInt("simpeladdmod:upgraded_grinder_progress_3", progress_3);
        output.putInt("simpeladdmod:upgraded_grinder_progress_4", progress_4);
        output.putInt("simpeladdmod:upgraded_grinder_grinds_left", grinds_Left);
        output.putInt("simpeladdmod:upgraded_grinder_efficiency", grind_Efficiency);
        output.putChild("inventory", inventory);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        progress_1 = input.getIntOr("simpeladdmod:upgraded_grinder_progress_1", 0);
        progress_2 = input.getIntOr("simpeladdmod:upgraded_grinder_progress_2", 0);
        progress_3 = input.getIntOr("simpeladdmod:upgraded_grinder_progress_3", 0);
        progress_4 = input.getIntOr("simpeladdmod:upgraded_grinder_progress_4", 0);
        grinds_Left = input.getIntOr("simpeladdmod:upgraded_grinder_grinds_left", 0);
        // A missing key loads as 5, the same value resetGrindEfficiency restores, so such data
        // starts a full boost countdown.
        grind_Efficiency = input.getIntOr("simpeladdmod:upgraded_grinder_efficiency", 5);
        // The current inventory is left as it is when no child tag is present.
        input.child("inventory").ifPresent(inventory::deserialize);
    }

    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        // The inventory contents are dropped here, as the block is being removed.
        drops();
    }

    public void drops() {
        Inventory_Drop_Helper.dropContents(level, worldPosition, inventory);
    }

    /**
     * A null side returns the whole inventory, upgrades included. For a real side the absolute
     * direction is turned into one relative to the block's front, with NORTH assumed when the
     * state has no facing. Up and down map to the input and output ranges, and every horizontal
     * result to the head slot. Since all four horizontal results share one handler, the facing
     * changes only the name a side gets, not what it exposes.
     */
    public ResourceHandler<ItemResource> getItemHandler(@Nullable Direction direction) {
        if (direction == null) {
            return inventory;
        }
        Direction facing = getBlockState().hasProperty(BlockStateProperties.HORIZONTAL_FACING)
                ? getBlockState().getValue(BlockStateProperties.HORIZONTAL_FACING)
                : Direction.NORTH;
        return switch (getRelativeSide(facing, direction)) {
            case UP -> topHandler;
            case DOWN -> bottomHandler;
            case NORTH, SOUTH, WEST, EAST -> sideHandler;
        };
    }

    /**
     * The facing side becomes NORTH, its opposite SOUTH, its clockwise neighbour WEST and its
     * counter-clockwise neighbour EAST; for a block facing east, the south face is east's
     * clockwise neighbour and reports WEST. Up and down pass through unchanged.
     */
    private Direction getRelativeSide(Direction facing, Direction absoluteSide) {
        if (absoluteSide.getAxis().isVertical()) {
            return absoluteSide;
        }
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
        return absoluteSide;
    }

    /**
     * setUpGrades must run first so max_Progress is current before any lane compares against it,
     * and the rebalance runs before the lanes so moved items are ground in the same tick. A lane
     * advances only while its recipe result fits and its output is not full; otherwise its
     * progress returns to zero, so removing an input drops partial work.
     */
    public void tick(Level level, BlockPos pos, BlockState state) {
        setUpGrades();
        if (inventory.getResource(BOOST_SLOT).is(Mod_Registrys.Mod_Items.BOOST_UPGRADE.get())) {
            splitStack();
        }

        boolean anyWorkingSlot = false;
        boolean hadInventoryChange = false;

        for (int slot : GRINDER_SLOTS) {
            if (hasRecipe(slot) && isOutputSlotEmptyOrReceivable(slot)) {
                // The pool is refilled only when a lane that could work finds it empty; with no
                // usable head it stays at 0 and the lane's progress is cleared below.
                if (grinds_Left <= 0) {
                    int previousGrinds = grinds_Left;
                    resetGrinds();
                    // Flags a change only when the pool value moved; a head that came back empty
                    // leaves the pool at 0, but its slot edit already marked the entity dirty
                    // through onContentsChanged.
                    hadInventoryChange |= previousGrinds != grinds_Left;
                }
                if (grinds_Left > 0) {
                    anyWorkingSlot = true;
                    increaseCraftingProgress(slot);
                    // With no upgrade a lane finishes on its 60th call, when progress reaches 60
                    // and meets max_Progress; the grind is spent before crafting, and progress
                    // then restarts from zero for the next item.
                    if (hasCraftingFinished(slot)) {
                        useGrind();
                        craftItem(slot);
                        resetProgress(slot);
                        hadInventoryChange = true;
                    }
                } else {
                    resetProgress(slot);
                }
            } else {
                resetProgress(slot);
            }
        }

        // LIT is written only when it differs, so there is no block update every tick. It is on
        // while some lane has progress, an input is present and either grinds remain or a grinder
        // head is in place.
        boolean lit = isWorking();
        if (state.hasProperty(BlockStateProperties.LIT) && state.getValue(BlockStateProperties.LIT) != lit) {
            level.setBlockAndUpdate(pos, state.setValue(BlockStateProperties.LIT, lit));
            hadInventoryChange = true;
        }

        // Marks the entity dirty whenever any lane ticked, so running progress is saved even
        // without inventory edits.
        if (hadInventoryChange || anyWorkingSlot) {
            setChanged(level, pos, state);
        }
    }

    private void splitStack() {
        // The helper receives the four lane slots and canGrindInLane to decide which lane may take
        // an item kind; its boolean result decides whether the entity is marked dirty.
        if (Inventory_Split_Helper.rebalanceByItemGroups(inventory, GRINDER_SLOTS, this::canGrindInLane)) {
            setChanged();
        }
    }

    private boolean isWorking() {
        boolean hasProgress = progress_1 > 0 || progress_2 > 0 || progress_3 > 0 || progress_4 > 0;
        boolean hasPowerSource = grinds_Left > 0 || inventory.getResource(GRINDING_SLOT).is(Mod_Tags.Items.GRINDERS);
        return hasProgress && !isblockEmpty() && hasPowerSource;
    }

    private boolean isblockEmpty() {
        return inventory.getResource(INPUT_SLOT_1).isEmpty()
                && inventory.getResource(INPUT_SLOT_2).isEmpty()
                && inventory.getResource(INPUT_SLOT_3).isEmpty()
                && inventory.getResource(INPUT_SLOT_4).isEmpty();
    }

    private boolean hasRecipe(int slotNumber) {
        // Tests the assembled result for the lane's current input against the paired output slot's
        // item and free room; both must pass.
        Optional<RecipeHolder<Grinder_Recipe>> recipe = getCurrentRecipe(slotNumber);
        if (recipe.isEmpty()) {
            return false;
        }

        ItemStack output = recipe.get().value().assemble(new SingleRecipeInput(inventory.getResource(slotNumber).toStack()));
        boolean outputSlotAmount = canInsertAmountIntoOutputSlot(output.getCount(), slotNumber);
        boolean outputSlotItem = canInsertItemIntoOutputSlot(output, slotNumber);

        return outputSlotItem && outputSlotAmount;
    }

    /**
     * A lane can grind a kind when a recipe takes it and the result fits the lane's output slot.
     */
    private boolean canGrindInLane(int slotNumber, ItemResource resource) {
        // Tests a candidate resource instead of the slot's contents, and uses the recipe's
        // declared output instead of assemble. The cast to ServerLevel means this and
        // getCurrentRecipe must only be called with a server level.
        return ((ServerLevel) this.level).recipeAccess().getRecipeFor(Mod_Registrys.Mod_Recipes.GRINDER_RECIPE_TYPES.get(), new SingleRecipeInput(resource.toStack()), level)
                .map(recipe -> recipe.value().output().create())
                .filter(output -> canInsertItemIntoOutputSlot(output, slotNumber) && canInsertAmountIntoOutputSlot(output.getCount(), slotNumber))
                .isPresent();
    }

    private Optional<RecipeHolder<Grinder_Recipe>> getCurrentRecipe(int slotNumber) {
        return ((ServerLevel) this.level).recipeAccess().getRecipeFor(
                Mod_Registrys.Mod_Recipes.GRINDER_RECIPE_TYPES.get(),
                new SingleRecipeInput(inventory.getResource(slotNumber).toStack()),
                level);
    }

    private boolean canInsertItemIntoOutputSlot(ItemStack output, int slotNumber) {
        // Input slot n (1 to 4) feeds output slot n + 4 (5 to 8), so slot 2 writes into slot 6.
        // This holds only while the input and output ranges stay laid out as declared above.
        int outputSlot = slotNumber + 4;
        // An empty output accepts any result; otherwise only the same item.
        return inventory.getResource(outputSlot).isEmpty()
                || inventory.getResource(outputSlot).is(output.getItem());
    }

    private boolean canInsertAmountIntoOutputSlot(int count, int slotNumber) {
        int outputSlot = slotNumber + 4;
        // An empty output slot is taken to hold up to 64; otherwise the limit is the stored item's
        // max stack size. With 60 of a 64-stack item held, a result of 4 passes (64 >= 64), while
        // a result of 5 fails.
        int maxCount = inventory.getResource(outputSlot).isEmpty()
                ? 64
                : inventory.getResource(outputSlot).getMaxStackSize();
        int currentCount = this.inventory.getAmountAsInt(outputSlot);

        return maxCount >= currentCount + count;
    }

    /**
     * Expects hasRecipe to have just passed for this slot, since the Optional is read without a
     * check.
     */
    private void craftItem(int slotNumber) {
        int outputSlot = slotNumber + 4;
        Optional<RecipeHolder<Grinder_Recipe>> recipe = getCurrentRecipe(slotNumber);
        ItemStack output = recipe.get().value().output().create();

        try (Transaction transaction = Transaction.openRoot()) {
            ItemAccess itemAccess = ItemAccess.forHandlerIndex(this.inventory, outputSlot);

            // One input is extracted, and the output amount becomes the old amount plus the recipe
            // count, so 12 held plus 2 produced gives 14.
            this.inventory.extract(slotNumber, inventory.getResource(slotNumber), 1, transaction);
            this.inventory.set(outputSlot, ItemResource.of(output), itemAccess.getAmount() + output.getCount());

            transaction.commit();
        }
    }

    /**
     * Needs only one free unit of room; tick pairs it with hasRecipe, which checks the full result
     * count.
     */
    private boolean isOutputSlotEmptyOrReceivable(int slotNumber) {
        int outputSlot = slotNumber + 4;
        return inventory.getResource(outputSlot).isEmpty()
                || inventory.getResource(outputSlot).test(p -> p.count() < p.getMaxStackSize());
    }

    private void increaseCraftingProgress(int slot) {
        // Jeder Slot hat eigene Progress
        if (slot == INPUT_SLOT_1) {
            progress_1++;
        }
        if (slot == INPUT_SLOT_2) {
            progress_2++;
        }
        if (slot == INPUT_SLOT_3) {
            progress_3++;
        }
        if (slot == INPUT_SLOT_4) {
            progress_4++;
        }
    }

    private boolean hasCraftingFinished(int slot) {
        // Jeder Slot hat eigene Progress
        if (slot == INPUT_SLOT_1) {
            return progress_1 >= max_Progress;
        }
        if (slot == INPUT_SLOT_2) {
            return progress_2 >= max_Progress;
        }
        if (slot == INPUT_SLOT_3) {
            return progress_3 >= max_Progress;
        }
        if (slot == INPUT_SLOT_4) {
            return progress_4 >= max_Progress;
        }
        // A slot outside 1 to 4 never finishes.
        return false;
    }

    private void resetAllProgress() {
        progress_1 = 0;
        progress_2 = 0;
        progress_3 = 0;
        progress_4 = 0;
    }

    private void resetProgress(int slot) {
        // Jeder Slot hat eigene Progress
        if (slot == INPUT_SLOT_1) {
            progress_1 = 0;
        }
        if (slot == INPUT_SLOT_2) {
            progress_2 = 0;
        }
        if (slot == INPUT_SLOT_3) {
            progress_3 = 0;
        }
        if (slot == INPUT_SLOT_4) {
            progress_4 = 0;
        }
    }

    /**
     * Each check is a separate if, so an item in the upgrade slot that matches none of them leaves
     * max_Progress at its previous value.
     */
    private void setUpGrades() {
        if (inventory.getResource(UPGRADE_SLOT).is(Mod_Registrys.Mod_Items.SPEED_UPGRADE_1.get())) {
            max_Progress = 40;
        }
        if (inventory.getResource(UPGRADE_SLOT).is(Mod_Registrys.Mod_Items.SPEED_UPGRADE_2.get())) {
            max_Progress = 24;
        }
        if (inventory.getResource(UPGRADE_SLOT).is(Mod_Registrys.Mod_Items.SPEED_UPGRADE_3.get())) {
            max_Progress = 10;
        }
        if (inventory.getResource(UPGRADE_SLOT).is(Mod_Registrys.Mod_Items.SPEED_UPGRADE_4.get())) {
            max_Progress = 5;
        }
        if (inventory.getResource(UPGRADE_SLOT).isEmpty()) {
            max_Progress = 60;
        }
    }

    private void resetGrindEfficiency() {
        grind_Efficiency = 5;
    }

    /**
     * Without boost every finished item costs one grind, so a full pool of 3 covers three items.
     */
    private void useGrind() {
        if (inventory.getResource(BOOST_SLOT).is(Mod_Registrys.Mod_Items.BOOST_UPGRADE.get())) {
            if (grind_Efficiency > 0) {
                grind_Efficiency--;
            } else {
                grinds_Left--;
                resetGrindEfficiency();
            }
        } else {
            grinds_Left--;
        }
    }

    private void resetGrinds() {
        // A grinder-tagged head is passed to brakeItem when the head helper still allows its use
        // or the config lets grinding break it. An empty result clears the slot and leaves no
        // grinds; otherwise the returned stack replaces the head and the pool fills to max_Grinds.
        // A head that fails both checks leaves the pool unchanged, and any item outside the tag
        // zeroes it.
        if (inventory.getResource(GRINDING_SLOT).is(Mod_Tags.Items.GRINDERS)) {
            if (Grinder_Head_Item.canUse(inventory.getResource(GRINDING_SLOT).toStack()) || Mod_Config.GRINDER_BRAKES_GRINDER_ITEM.getAsBoolean()) {
                ItemStack grinderStack = Grinder_Head_Item.brakeItem(inventory.getResource(GRINDING_SLOT).toStack(), Mod_Config.GRINDER_BRAKES_GRINDER_ITEM.getAsBoolean());
                if (grinderStack.isEmpty()) {
                    // Setting the amount to 0 empties the head slot.
                    this.inventory.set(GRINDING_SLOT, inventory.getResource(GRINDING_SLOT), 0);
                    grinds_Left = 0;
                    return;
                }
                this.inventory.set(GRINDING_SLOT, ItemResource.of(grinderStack), 1);
                grinds_Left = max_Grinds;
            }
        } else {
            grinds_Left = 0;
        }
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet carries the update tag below, which is the full saved data, so clients also
        // receive inventory and progress.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return saveWithoutMetadata(registries);
    }
}
