/*
 * Runs a grinding machine on the server whose work is paid for in charges from a grinder head.
 * Each tick sets the cycle length from the upgrade slot and checks for a grinder recipe whose
 * output fits. It refills charges from the head only when they reach 0, and after max_Progress
 * working ticks it moves one input into the output and spends one charge. Progress and charges
 * left are saved with the inventory; four values reach the menu through data, and each block face
 * reaches one slot.
 */
package tormedor.simpeladdmod.block.entitys;

import java.util.Optional;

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
import tormedor.simpeladdmod.init.Mod_Config;
import tormedor.simpeladdmod.init.Mod_Registrys;
import tormedor.simpeladdmod.init.Mod_Tags;
import tormedor.simpeladdmod.items.Grinder_Head_Item;
import tormedor.simpeladdmod.menu.Grinder_Menu;
import tormedor.simpeladdmod.recipe.Grinder_Recipe;

/**
 * The one-lane grinder: the netherite grinder's rules for one input, without boost or splitting.
 * Four slots: 0 head, 1 input, 2 output, 3 speed upgrade.
 */
public class Grinder_Block_Entity extends BlockEntity implements MenuProvider {
    /**
     * Every content change marks the entity dirty so the inventory is saved.
     */
    public final ItemStacksResourceHandler inventory = new ItemStacksResourceHandler(4) {
        @Override
        protected void onContentsChanged(int index, ItemStack previousContents) {
            super.onContentsChanged(index, previousContents);
            setChanged();
        }
    };
    /**
     * These handlers are built when the instance is created, by which time the static slot fields
     * already hold 0, 1 and 2. They therefore refer to the head, input and output slots.
     */
    private final ResourceHandler<ItemResource> sideHandler = RangedResourceHandler.ofSingleIndex(inventory, GRINDING_SLOT);
    private final ResourceHandler<ItemResource> topHandler = RangedResourceHandler.ofSingleIndex(inventory, INPUT_SLOT);
    private final ResourceHandler<ItemResource> bottomHandler = RangedResourceHandler.ofSingleIndex(inventory, OUTPUT_SLOT);

    public static int GRINDING_SLOT = 0;
    public static int INPUT_SLOT = 1;
    public static int OUTPUT_SLOT = 2;
    public static int UPGRADE_SLOT = 3;

    protected final ContainerData data;
    private int progress = 0;
    /**
     * max_Progress starts at 0 and gets its value from setUpGrades at the start of each tick; it
     * is not saved.
     */
    private int max_Progress;
    /**
     * grinds_Left counts the items the current head can still grind, and max_Grinds is the number
     * one head supplies.
     */
    private int grinds_Left = 0;
    private int max_Grinds = 3;

    public Grinder_Block_Entity(BlockPos worldPosition, BlockState blockState) {
        super(Mod_Registrys.Mod_Block_Entity.GRINDER_BLOCK_ENTITY.get(), worldPosition, blockState);
        // Index order 0 progress, 1 ticks needed, 2 charges left, 3 charges per head is what the
        // menu reads.
        this.data = new ContainerData() {
            @Override
            public int get(int index) {
                return switch (index) {
                    case 0 -> Grinder_Block_Entity.this.progress;
                    case 1 -> Grinder_Block_Entity.this.max_Progress;
                    case 2 -> Grinder_Block_Entity.this.grinds_Left;
                    case 3 -> Grinder_Block_Entity.this.max_Grinds;
                    default -> 0;
                };
            }

            // set writes the same fields under the same indexes, and any other index is ignored.
            @Override
            public void set(int index, int value) {
                switch (index) {
                    case 0 -> Grinder_Block_Entity.this.progress = value;
                    case 1 -> Grinder_Block_Entity.this.max_Progress = value;
                    case 2 -> Grinder_Block_Entity.this.grinds_Left = value;
                    case 3 -> Grinder_Block_Entity.this.max_Grinds = value;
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
        return Component.translatable("block.simpeladdmod.grinder");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        return new Grinder_Menu(containerId, inventory, this, this.inventory, this.data);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // max_Progress and max_Grinds are not saved: the first is recomputed each tick and the
        // second starts at 3 again.
        output.putInt("simpeladdmod:grinder_progress", progress);
        output.putInt("simpeladdmod:grinder_grinds_left", grinds_Left);
        output.putChild("inventory", inventory);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        progress = input.getIntOr("simpeladdmod:grinder_progress", 0);
        grinds_Left = input.getIntOr("simpeladdmod:grinder_grinds_left", 0);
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
     * A null side gives every slot; the top reaches the input, the bottom the output and the
     * other sides the head slot.
     */
    public ResourceHandler<ItemResource> getItemHandler(@Nullable Direction direction) {
        if (direction == null) {
            return inventory;
        }
        return switch (direction) {
            case UP -> topHandler;
            case DOWN -> bottomHandler;
            case NORTH, SOUTH, WEST, EAST -> sideHandler;
        };
    }

    /**
     * Runs only on the server through the machine block's ticker. Example: with speed upgrade 2
     * and max_Grinds at 3, max_Progress is 24, so a head yields 3 items over 72 working ticks
     * before the next head is used.
     */
    public void tick(Level level, BlockPos pos, BlockState state) {
        setUpGrades();
        boolean working = false;
        boolean hadInventoryChange = false;

        // hasRecipe already checks that the whole output fits; the second test also requires the
        // output slot to be below its stack limit.
        if (hasRecipe() && isOutputSlotEmptyOrReceivable()) {
            // A new head is consumed only when the lane can work.
            if (grinds_Left <= 0) {
                // hadInventoryChange records a charge refill, so the entity is marked dirty even
                // if nothing else changed.
                int previousGrinds = grinds_Left;
                resetGrinds();
                hadInventoryChange |= previousGrinds != grinds_Left;
            }
            if (grinds_Left > 0) {
                working = true;
                progress++;
                // A charge is spent when an item is finished, not when grinding starts, so a lane
                // stopped midway keeps its charge.
                if (progress >= max_Progress) {
                    grinds_Left--;
                    craftItem();
                    progress = 0;
                    hadInventoryChange = true;
                }
            } else {
                // With no usable head, progress is cleared and the lane stays idle.
                progress = 0;
            }
        } else {
            // Progress is lost whenever the recipe or the output space goes away.
            progress = 0;
        }

        // LIT is written only when it differs, so a working grinder does not update every tick.
        boolean lit = progress > 0 && !inventory.getResource(INPUT_SLOT).isEmpty();
        // hasProperty guards against states without LIT, and a changed block state counts as a
        // change that must be saved.
        if (state.hasProperty(BlockStateProperties.LIT) && state.getValue(BlockStateProperties.LIT) != lit) {
            level.setBlockAndUpdate(pos, state.setValue(BlockStateProperties.LIT, lit));
            hadInventoryChange = true;
        }
        // The entity is marked dirty on working ticks and on any counted change, so idle ticks
        // write nothing.
        if (hadInventoryChange || working) {
            setChanged(level, pos, state);
        }
    }

    /**
     * Example: for an output item stacking to 64, a slot holding 62 of that item and a recipe
     * giving 2 fits, since 64 >= 62 + 2; with 63 in the slot it does not. An empty output slot is
     * treated as holding up to 64.
     */
    private boolean hasRecipe() {
        Optional<RecipeHolder<Grinder_Recipe>> recipe = getCurrentRecipe();
        if (recipe.isEmpty()) {
            return false;
        }
        ItemStack output = recipe.get().value().assemble(new SingleRecipeInput(inventory.getResource(INPUT_SLOT).toStack()));
        int maxCount = inventory.getResource(OUTPUT_SLOT).isEmpty() ? 64 : inventory.getResource(OUTPUT_SLOT).getMaxStackSize();
        boolean fits = maxCount >= inventory.getAmountAsInt(OUTPUT_SLOT) + output.getCount();
        return fits && (inventory.getResource(OUTPUT_SLOT).isEmpty() || inventory.getResource(OUTPUT_SLOT).is(output.getItem()));
    }

    /**
     * The cast holds because this method is reached only from the server tick.
     */
    private Optional<RecipeHolder<Grinder_Recipe>> getCurrentRecipe() {
        return ((ServerLevel) this.level).recipeAccess().getRecipeFor(
                Mod_Registrys.Mod_Recipes.GRINDER_RECIPE_TYPES.get(),
                new SingleRecipeInput(inventory.getResource(INPUT_SLOT).toStack()),
                level);
    }

    private boolean isOutputSlotEmptyOrReceivable() {
        return inventory.getResource(OUTPUT_SLOT).isEmpty()
                || inventory.getAmountAsInt(OUTPUT_SLOT) < inventory.getResource(OUTPUT_SLOT).getMaxStackSize();
    }

    /**
     * Called only in a tick where hasRecipe was true, so the recipe lookup is present. Inside one
     * transaction, one unit of the input slot's item is extracted and the output slot is set to
     * the recipe's item with its old amount plus the recipe count; commit applies both together.
     */
    private void craftItem() {
        ItemStack output = getCurrentRecipe().get().value().output().create();
        try (Transaction transaction = Transaction.openRoot()) {
            ItemAccess itemAccess = ItemAccess.forHandlerIndex(this.inventory, OUTPUT_SLOT);
            this.inventory.extract(inventory.getResource(INPUT_SLOT), 1, transaction);
            this.inventory.set(OUTPUT_SLOT, ItemResource.of(output), itemAccess.getAmount() + output.getCount());
            transaction.commit();
        }
    }

    /**
     * Ticks per item: 60 with no upgrade, and 40, 24, 10 or 5 with speed upgrades 1 to 4.
     */
    private void setUpGrades() {
        // The slot holds one item, so at most one of these upgrade branches applies.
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

    /**
     * As in the netherite grinder: a usable head (or any head when heads may break) gives
     * max_Grinds charges and one point of wear; a used-up head empties the slot.
     */
    private void resetGrinds() {
        // An item with the grinders tag is required; otherwise charges stay at 0 and the tick
        // idles.
        if (inventory.getResource(GRINDING_SLOT).is(Mod_Tags.Items.GRINDERS)) {
            if (Grinder_Head_Item.canUse(inventory.getResource(GRINDING_SLOT).toStack()) || Mod_Config.GRINDER_BRAKES_GRINDER_ITEM.getAsBoolean()) {
                ItemStack grinderStack = Grinder_Head_Item.brakeItem(inventory.getResource(GRINDING_SLOT).toStack(), Mod_Config.GRINDER_BRAKES_GRINDER_ITEM.getAsBoolean());
                // An empty result clears the slot and leaves no charges, so this tick does no
                // work.
                if (grinderStack.isEmpty()) {
                    this.inventory.set(GRINDING_SLOT, inventory.getResource(GRINDING_SLOT), 0);
                    grinds_Left = 0;
                    return;
                }
                // The worn head is written back as a single item, and the charges refill to
                // max_Grinds.
                this.inventory.set(GRINDING_SLOT, ItemResource.of(grinderStack), 1);
                grinds_Left = max_Grinds;
            }
        } else {
            grinds_Left = 0;
        }
    }
}
