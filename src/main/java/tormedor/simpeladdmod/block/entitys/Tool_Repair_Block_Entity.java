package tormedor.simpeladdmod.block.entitys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.transfer.ResourceHandler;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.item.ItemStacksResourceHandler;

import org.jspecify.annotations.Nullable;

import tormedor.simpeladdmod.init.Mod_Registrys;
import tormedor.simpeladdmod.menu.Tool_Repair_Menu;

// PLACEHOLDER: to be written.
public class Tool_Repair_Block_Entity extends BlockEntity implements MenuProvider {
    public final ItemStacksResourceHandler inventory = new ItemStacksResourceHandler(1);

    public Tool_Repair_Block_Entity(BlockPos pos, BlockState state) {
        super(Mod_Registrys.Mod_Block_Entity.TOOL_REPAIR_BLOCK_ENTTY.get(), pos, state);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.simpeladdmod.tool_repair");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        return new Tool_Repair_Menu(containerId, inventory, this, this.inventory, new SimpleContainerData(0));
    }

    public void tick(Level level, BlockPos pos, BlockState state) {
    }

    public void drops() {
    }

    public ResourceHandler<ItemResource> getItemHandler(@Nullable Direction direction) {
        return inventory;
    }
}
