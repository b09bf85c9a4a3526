/*
 * Ties the grinder block entity type to a machine block; each server tick is passed to the
 * entity's tick, and the codec recreates the block from nothing but its properties.
 */
package tormedor.simpeladdmod.block;

import com.mojang.serialization.MapCodec;

import tormedor.simpeladdmod.block.entitys.Grinder_Block_Entity;
import tormedor.simpeladdmod.init.Mod_Registrys;

public class Grinder_Block extends Machine_Block<Grinder_Block_Entity> {
    public static final MapCodec<Grinder_Block> CODEC = simpleCodec(Grinder_Block::new);

    public Grinder_Block(Properties properties) {
        super(properties, Mod_Registrys.Mod_Block_Entity.GRINDER_BLOCK_ENTITY,
                (level, pos, state, blockEntity) -> blockEntity.tick(level, pos, state));
    }

    @Override
    protected MapCodec<Grinder_Block> codec() {
        return CODEC;
    }
}
