// Stand-in for Minecraft's Orientation: the direction a neighbour update travels (unused by the host).
package net.minecraft.world.level.redstone;

public class Orientation {
}
