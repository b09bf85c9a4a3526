/*
 * Each tick it takes one point of damage off the tool in slot 0 whenever progress reaches the
 * ticks-per-point value set from the speed upgrade, then moves a fully repaired tool into an empty
 * output slot. The handler's isValid admits to the tool slot only what canRepair accepts. Progress
 * is saved with the world; the ticks-per-point value is recomputed every tick. The menu reads
 * both, plus the tool's live damage, through the container data, and the LIT state follows whether
 * a damaged tool is being worked.
 */
package tormedor.simpeladdmod.block.entitys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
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

import org.jspecify.annotations.Nullable;

import tormedor.simpeladdmod.block.entitys.util.Inventory_Drop_Helper;
import tormedor.simpeladdmod.init.Mod_Registrys;
import tormedor.simpeladdmod.init.Mod_Tags;
import tormedor.simpeladdmod.menu.Tool_Repair_Menu;

/**
 * Repairs the tool one point per cycle and moves it to the output when whole.
 * Three slots: 0 tool, 1 output, 2 speed upgrade.
 */
public class Tool_Repair_Block_Entity extends BlockEntity implements MenuProvider {
    public final ItemStacksResourceHandler inventory = new ItemStacksResourceHandler(3) {
        @Override
        protected void onContentsChanged(int index, ItemStack previousContents) {
            super.onContentsChanged(index, previousContents);
            setChanged();
        }

        @Override
        public boolean isValid(int index, ItemResource resource) {
            // Only the tool slot is checked; the output and upgrade slots take any item.
            return index != TOOL_SLOT || canRepair(resource.toStack());
        }
    };
    /**
     * Top and side faces reach only the tool slot, where isValid still applies.
     */
    private final ResourceHandler<ItemResource> toolHandler = RangedResourceHandler.ofSingleIndex(inventory, TOOL_SLOT);
    /**
     * The bottom face reaches only the output slot, so finished tools are pulled out from below.
     */
    private final ResourceHandler<ItemResource> bottomHandler = RangedResourceHandler.ofSingleIndex(inventory, OUTPUT_SLOT);

    public static int TOOL_SLOT = 0;
    public static int OUTPUT_SLOT = 1;
    public static int UPGRADE_SLOT = 2;

    protected final ContainerData data;
    private int progress = 0;
    private int max_Progress = 20;

    public Tool_Repair_Block_Entity(BlockPos pos, BlockState state) {
        super(Mod_Registrys.Mod_Block_Entity.TOOL_REPAIR_BLOCK_ENTTY.get(), pos, state);
        // Index order 0 progress, 1 ticks per point, 2 tool damage, 3 tool max damage.
        this.data = new ContainerData() {
            @Override
            public int get(int index) {
                ItemStack tool = inventory.getResource(TOOL_SLOT).toStack();
                return switch (index) {
                    case 0 -> progress;
                    case 1 -> max_Progress;
                    case 2 -> tool.getDamageValue();
                    case 3 -> tool.getMaxDamage();
                    default -> 0;
                };
            }

            @Override
            public void set(int index, int value) {
                switch (index) {
                    case 0 -> progress = value;
                    case 1 -> max_Progress = value;
                }
            }

            @Override
            public int getCount() {
                return 4;
            }
        };
    }

    /**
     * Only damaged items outside REPAIR_NOT_ALLOWED are taken into the tool slot.
     */
    public static boolean canRepair(ItemStack stack) {
        // A tool at full durability is turned away, as there is nothing to repair.
        return stack.isDamaged() && !stack.is(Mod_Tags.Items.REPAIR_NOT_ALLOWED);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.simpeladdmod.tool_repair");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        return new Tool_Repair_Menu(containerId, inventory, this, this.inventory, this.data);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putInt("simpeladdmod:tool_repair_progress", progress);
        output.putChild("inventory", inventory);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        progress = input.getIntOr("simpeladdmod:tool_repair_progress", 0);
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
     * A null side gives every slot; the bottom reaches the output, the top and sides the tool slot.
     */
    public ResourceHandler<ItemResource> getItemHandler(@Nullable Direction direction) {
        if (direction == null) {
            return inventory;
        }
        return direction == Direction.DOWN ? bottomHandler : toolHandler;
    }

    public void tick(Level level, BlockPos pos, BlockState state) {
        setUpGrades();
        ItemStack tool = inventory.getResource(TOOL_SLOT).toStack();
        // An empty slot counts as not damaged, so working is false.
        boolean working = tool.isDamaged();
        if (working) {
            // Example: a tool with 30 damage and no upgrade takes 20 ticks per point, 600 ticks in
            // all; with a level 4 upgrade it takes 2 ticks per point, 60 ticks.
            if (++progress >= max_Progress) {
                progress = 0;
                tool.setDamageValue(tool.getDamageValue() - 1);
                // The lowered damage is written back into the slot through the handler at amount
                // 1.
                inventory.set(TOOL_SLOT, ItemResource.of(tool), 1);
            }
        } else {
            // Progress restarts at 0 when there is no damaged tool, so a new tool never starts
            // with a partial point.
            progress = 0;
        }
        // Runs on the same tick as the last repair point, so a tool that reaches 0 damage moves at
        // once if the output is empty; otherwise it waits in the tool slot with working false.
        if (!tool.isEmpty() && !tool.isDamaged() && inventory.getResource(OUTPUT_SLOT).isEmpty()) {
            inventory.set(OUTPUT_SLOT, ItemResource.of(tool), 1);
            // Clearing the tool slot after copying it to the output keeps the tool from existing
            // twice.
            inventory.set(TOOL_SLOT, ItemResource.EMPTY, 0);
        }

        // The hasProperty check lets this run on a block state that lacks LIT.
        if (state.hasProperty(BlockStateProperties.LIT) && state.getValue(BlockStateProperties.LIT) != working) {
            level.setBlockAndUpdate(pos, state.setValue(BlockStateProperties.LIT, working));
        }
        // Progress only changes while working, so only then is the block entity marked dirty here;
        // slot moves mark it through onContentsChanged.
        if (working) {
            setChanged(level, pos, state);
        }
    }

    /**
     * Ticks per point: 20 with no upgrade, and 14, 8, 4 or 2 with speed upgrades 1 to 4.
     */
    private void setUpGrades() {
        // The checks are independent and a slot holds one kind of item, so at most one branch
        // applies; any other item leaves 20.
        ItemResource upgrade = inventory.getResource(UPGRADE_SLOT);
        max_Progress = 20;
        if (upgrade.is(Mod_Registrys.Mod_Items.SPEED_UPGRADE_1.get())) {
            max_Progress = 14;
        }
        if (upgrade.is(Mod_Registrys.Mod_Items.SPEED_UPGRADE_2.get())) {
            max_Progress = 8;
        }
        if (upgrade.is(Mod_Registrys.Mod_Items.SPEED_UPGRADE_3.get())) {
            max_Progress = 4;
        }
        if (upgrade.is(Mod_Registrys.Mod_Items.SPEED_UPGRADE_4.get())) {
            max_Progress = 2;
        }
    }
}
