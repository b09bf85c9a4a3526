/*
 * Runs a crop growth machine on the server. Each tick sets the cycle length from the upgrade slot,
 * looks up a crop growth recipe for the crop and soil stacks, and checks by a trial insertion that
 * every output fits in slots 2 to 5. While that holds, progress counts up and each full cycle
 * commits the outputs; otherwise progress drops to 0. Progress and max_Progress reach the menu
 * through data, and the block's faces expose slot ranges to item transfer.
 */
package tormedor.simpeladdmod.block.entitys;

import java.util.Optional;
import java.util.function.BiPredicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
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
import tormedor.simpeladdmod.init.Mod_Registrys;
import tormedor.simpeladdmod.menu.Crop_Growth_Menu;
import tormedor.simpeladdmod.recipe.Crop_Growth_Recipe;
import tormedor.simpeladdmod.recipe.util.Crop_Groth_Recipe_Input;

/**
 * Grows the crop on the soil each cycle; crop and soil are kept. Slots: 0 crop, 1 soil, 2 to 5
 * output, 6 speed upgrade.
 */
public class Crop_Growth_Block_Entity extends BlockEntity implements MenuProvider {
    public static int CROP_SLOT = 0;
    public static int SOIL_SLOT = 1;
    public static int OUTPUT_SLOT_1 = 2;
    public static int OUTPUT_SLOT_4 = 5;
    public static int UPGRADE_SLOT = 6;

    /**
     * Every content change marks the entity dirty so the inventory is saved.
     */
    public final ItemStacksResourceHandler inventory = new ItemStacksResourceHandler(7) {
        @Override
        protected void onContentsChanged(int index, ItemStack previousContents) {
            super.onContentsChanged(index, previousContents);
            setChanged();
        }

        // Crop and soil take only what some recipe takes.
        @Override
        public boolean isValid(int index, ItemResource resource) {
            if (index == CROP_SLOT) {
                return anyRecipe(Crop_Growth_Recipe::isCropInput, resource);
            }
            if (index == SOIL_SLOT) {
                return anyRecipe(Crop_Growth_Recipe::isSoilInput, resource);
            }
            return true;
        }
    };
    /**
     * The end index is exclusive: CROP_SLOT to SOIL_SLOT + 1 gives slots 0 and 1, and the output
     * range on the next line gives slots 2 to 5.
     */
    private final ResourceHandler<ItemResource> inputHandler = RangedResourceHandler.of(inventory, CROP_SLOT, SOIL_SLOT + 1);
    private final ResourceHandler<ItemResource> outputHandler = RangedResourceHandler.of(inventory, OUTPUT_SLOT_1, OUTPUT_SLOT_4 + 1);

    private int progress = 0;
    private int max_Progress = 200;
    /**
     * Only get is overridden: index 0 gives progress and any other index gives max_Progress, both
     * read live from the fields.
     */
    protected final ContainerData data = new SimpleContainerData(2) {
        @Override
        public int get(int index) {
            return index == 0 ? progress : max_Progress;
        }
    };

    public Crop_Growth_Block_Entity(BlockPos pos, BlockState state) {
        super(Mod_Registrys.Mod_Block_Entity.CROP_GROWTH_BLOCK_ENTITY.get(), pos, state);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.simpeladdmod.crop_growth");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        return new Crop_Growth_Menu(containerId, inventory, this, this.inventory, this.data);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putInt("simpeladdmod:crop_growth_progress", progress);
        output.putChild("inventory", inventory);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A missing key loads as 0. max_Progress is not saved and is set again by the first tick.
        progress = input.getIntOr("simpeladdmod:crop_growth_progress", 0);
        input.child("inventory").ifPresent(inventory::deserialize);
    }

    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        // Removal drops the whole inventory, upgrade included, at the block's position.
        drops();
    }

    public void drops() {
        Inventory_Drop_Helper.dropContents(level, worldPosition, inventory);
    }

    /**
     * The bottom reaches the outputs, other sides crop and soil, null every slot.
     */
    public ResourceHandler<ItemResource> getItemHandler(@Nullable Direction direction) {
        if (direction == null) {
            return inventory;
        }
        return direction == Direction.DOWN ? outputHandler : inputHandler;
    }

    /**
     * The ticker exists only on the server, which is why the level can be cast to ServerLevel
     * here.
     */
    public void tick(Level level, BlockPos pos, BlockState state) {
        setUpGrades();
        Optional<RecipeHolder<Crop_Growth_Recipe>> recipe = ((ServerLevel) level).recipeAccess().getRecipeFor(
                Mod_Registrys.Mod_Recipes.CROP_GROWTH_RECIPE_TYPES.get(),
                new Crop_Groth_Recipe_Input(inventory.getResource(CROP_SLOT).toStack(), inventory.getResource(SOIL_SLOT).toStack()),
                level);
        // This first insertOutputs call only tests whether every output fits; nothing is stored
        // until a cycle completes.
        boolean working = recipe.isPresent() && insertOutputs(recipe.get().value(), false);
        if (working) {
            // Example: with speed upgrade 2, max_Progress is 80, so the outputs are inserted on
            // the 80th working tick and progress starts over at 0.
            if (++progress >= max_Progress) {
                insertOutputs(recipe.get().value(), true);
                progress = 0;
            }
            setChanged(level, pos, state);
        } else {
            // A missing recipe or full outputs discard partial progress, so a cycle always
            // restarts from zero.
            progress = 0;
        }
        // LIT is written only when it differs from working, which avoids a block update on every
        // tick.
        if (state.getValue(BlockStateProperties.LIT) != working) {
            level.setBlockAndUpdate(pos, state.setValue(BlockStateProperties.LIT, working));
        }
    }

    /**
     * Inserts all outputs when all fit; without commit it only tells whether they fit.
     */
    private boolean insertOutputs(Crop_Growth_Recipe recipe, boolean commit) {
        // Closing the root transaction without commit undoes everything inserted in it. An early
        // false therefore also drops outputs that already fit: with two outputs where only the
        // first fits, nothing stays.
        try (Transaction transaction = Transaction.openRoot()) {
            for (ItemStackTemplate output : recipe.outputs()) {
                if (outputHandler.insert(ItemResource.of(output.create()), output.count(), transaction) < output.count()) {
                    return false;
                }
            }
            if (commit) {
                transaction.commit();
            }
            return true;
        }
    }

    /**
     * Each recipe of the crop growth type is tested. With no ServerLevel, as on the client or
     * before the entity has a level, the answer is false, so slots 0 and 1 then accept nothing.
     */
    private boolean anyRecipe(BiPredicate<Crop_Growth_Recipe, ItemStack> test, ItemResource resource) {
        return level instanceof ServerLevel serverLevel && serverLevel.recipeAccess().recipeMap()
                .byType(Mod_Registrys.Mod_Recipes.CROP_GROWTH_RECIPE_TYPES.get()).stream()
                .anyMatch(holder -> test.test(holder.value(), resource.toStack()));
    }

    /**
     * Ticks per cycle: 200 with no upgrade, and 140, 80, 40 or 20 with speed upgrades 1 to 4.
     */
    private void setUpGrades() {
        ItemResource upgrade = inventory.getResource(UPGRADE_SLOT);
        // Resetting to 200 first means that removing the upgrade restores the default on the next
        // tick.
        max_Progress = 200;
        if (upgrade.is(Mod_Registrys.Mod_Items.SPEED_UPGRADE_1.get())) {
            max_Progress = 140;
        }
        if (upgrade.is(Mod_Registrys.Mod_Items.SPEED_UPGRADE_2.get())) {
            max_Progress = 80;
        }
        if (upgrade.is(Mod_Registrys.Mod_Items.SPEED_UPGRADE_3.get())) {
            max_Progress = 40;
        }
        if (upgrade.is(Mod_Registrys.Mod_Items.SPEED_UPGRADE_4.get())) {
            max_Progress = 20;
        }
    }
}
