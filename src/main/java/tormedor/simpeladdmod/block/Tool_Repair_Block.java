/*
 * Connects the tool repair block entity type to a machine block whose server tick calls the
 * entity's tick; the codec needs only the block properties to recreate the block.
 */
package tormedor.simpeladdmod.block;

import com.mojang.serialization.MapCodec;

import tormedor.simpeladdmod.block.entitys.Tool_Repair_Block_Entity;
import tormedor.simpeladdmod.init.Mod_Registrys;

public class Tool_Repair_Block extends Machine_Block<Tool_Repair_Block_Entity> {
    public static final MapCodec<Tool_Repair_Block> CODEC = simpleCodec(Tool_Repair_Block::new);

    public Tool_Repair_Block(Properties properties) {
        super(properties, Mod_Registrys.Mod_Block_Entity.TOOL_REPAIR_BLOCK_ENTTY,
                (level, pos, state, blockEntity) -> blockEntity.tick(level, pos, state));
    }

    @Override
    protected MapCodec<Tool_Repair_Block> codec() {
        return CODEC;
    }
}
