/*
 * Pairs the harvester block entity type with a machine block that forwards every server tick to
 * the entity's tick; its codec rebuilds the block from the block properties only.
 */
package tormedor.simpeladdmod.block;

import com.mojang.serialization.MapCodec;

import tormedor.simpeladdmod.block.entitys.Harvester_Block_Entity;
import tormedor.simpeladdmod.init.Mod_Registrys;

public class Harvester_Block extends Machine_Block<Harvester_Block_Entity> {
    public static final MapCodec<Harvester_Block> CODEC = simpleCodec(Harvester_Block::new);

    public Harvester_Block(Properties properties) {
        super(properties, Mod_Registrys.Mod_Block_Entity.HARVESTER_BLOCK_ENTITY,
                (level, pos, state, blockEntity) -> blockEntity.tick(level, pos, state));
    }

    @Override
    protected MapCodec<Harvester_Block> codec() {
        return CODEC;
    }
}
