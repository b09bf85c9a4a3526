/*
 * Links the tick accelerator block entity type to a machine block and forwards each server tick to
 * that entity's tick method; the codec rebuilds the block from its properties with no further
 * encoded state.
 */
package tormedor.simpeladdmod.block;

import com.mojang.serialization.MapCodec;

import tormedor.simpeladdmod.block.entitys.Tick_Accelerator_Block_Entity;
import tormedor.simpeladdmod.init.Mod_Registrys;

public class Tick_Accelerator_Block extends Machine_Block<Tick_Accelerator_Block_Entity> {
    public static final MapCodec<Tick_Accelerator_Block> CODEC = simpleCodec(Tick_Accelerator_Block::new);

    public Tick_Accelerator_Block(Properties properties) {
        super(properties, Mod_Registrys.Mod_Block_Entity.TICK_ACCELERATOR_BLOCK_ENTITY,
                (level, pos, state, blockEntity) -> blockEntity.tick(level, pos, state));
    }

    @Override
    protected MapCodec<Tick_Accelerator_Block> codec() {
        return CODEC;
    }
}
