// Stand-in for NeoForge's RegisterCapabilitiesEvent: where mods attach capability providers to block entity types.
package net.neoforged.neoforge.capabilities;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterCapabilitiesEvent extends Event implements IModBusEvent {
    @SuppressWarnings("unchecked")
    public <T, C, BE extends BlockEntity> void registerBlockEntity(BlockCapability<T, C> capability, BlockEntityType<BE> type, ICapabilityProvider<? super BE, C, T> provider) {
        // A later provider for the same type replaces the earlier one, whereas NeoForge keeps all
        // of them and asks them in order.
        capability.providers.put(type, (blockEntity, context) -> ((ICapabilityProvider<BlockEntity, C, T>) provider).getCapability(blockEntity, context));
    }
}
