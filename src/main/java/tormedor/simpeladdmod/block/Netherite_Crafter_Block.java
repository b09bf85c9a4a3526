/*
 * Couples the netherite crafter block entity type with a machine block and forwards each server
 * tick to the entity's tick method; the codec rebuilds the block from its properties, encoding
 * nothing else.
 */
package tormedor.simpeladdmod.block;

import com.mojang.serialization.MapCodec;

import tormedor.simpeladdmod.block.entitys.Netherite_Crafter_Block_Entity;
import tormedor.simpeladdmod.init.Mod_Registrys;

public class Netherite_Crafter_Block extends Machine_Block<Netherite_Crafter_Block_Entity> {
    public static final MapCodec<Netherite_Crafter_Block> CODEC = simpleCodec(Netherite_Crafter_Block::new);

    public Netherite_Crafter_Block(Properties properties) {
        super(properties, Mod_Registrys.Mod_Block_Entity.NETHERITE_CRAFTER_BLOCK_ENTITY,
                (level, pos, state, blockEntity) -> blockEntity.tick(level, pos, state));
    }

    @Override
    protected MapCodec<Netherite_Crafter_Block> codec() {
        return CODEC;
    }
}
