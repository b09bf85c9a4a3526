// Stand-in for Minecraft's BlockStateProperties: the shared state properties the mod and host use.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.stream.IntStream;
import net.minecraft.core.Direction;

public class BlockStateProperties {
    public static final Property<Direction> HORIZONTAL_FACING = new Property<>("facing", List.of(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST));
    /**
     * Lists false first, so StateDefinition.any() gives false, whereas Minecraft's boolean
     * properties list true first.
     */
    public static final Property<Boolean> LIT = new Property<>("lit", List.of(false, true));
    public static final Property<Boolean> POWERED = new Property<>("powered", List.of(false, true));
    public static final Property<Integer> MOISTURE = range("moisture", 7);
    public static final Property<Integer> AGE_7 = range("age", 7);
    public static final Property<Integer> STAGE = range("stage", 1);

    private static Property<Integer> range(String name, int max) {
        return new Property<>(name, IntStream.rangeClosed(0, max).boxed().toList());
    }
}
