// Stand-in for Minecraft's BlockHitResult: the block face a player clicked.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult {
    private final Direction direction;
    private final BlockPos blockPos;

    /**
     * The location and inside flag are dropped, whereas Minecraft's hit result keeps both.
     */
    public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {
        this.direction = direction;
        this.blockPos = blockPos;
    }

    public Direction getDirection() { return direction; }

    public BlockPos getBlockPos() { return blockPos; }
}
