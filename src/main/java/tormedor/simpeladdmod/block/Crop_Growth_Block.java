/*
 * Binds the crop growth block entity type to a machine block whose server tick calls the entity's
 * tick with the level, position and state; the codec rebuilds the block from its properties alone.
 */
package tormedor.simpeladdmod.block;

import com.mojang.serialization.MapCodec;

import tormedor.simpeladdmod.block.entitys.Crop_Growth_Block_Entity;
import tormedor.simpeladdmod.init.Mod_Registrys;

public class Crop_Growth_Block extends Machine_Block<Crop_Growth_Block_Entity> {
    public static final MapCodec<Crop_Growth_Block> CODEC = simpleCodec(Crop_Growth_Block::new);

    public Crop_Growth_Block(Properties properties) {
        super(properties, Mod_Registrys.Mod_Block_Entity.CROP_GROWTH_BLOCK_ENTITY,
                (level, pos, state, blockEntity) -> blockEntity.tick(level, pos, state));
    }

    @Override
    protected MapCodec<Crop_Growth_Block> codec() {
        return CODEC;
    }
}
