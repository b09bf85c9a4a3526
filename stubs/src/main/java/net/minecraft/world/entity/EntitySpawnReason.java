// Stand-in for Minecraft's EntitySpawnReason.
package net.minecraft.world.entity;

public enum EntitySpawnReason {
    COMMAND, SPAWNER, SPAWN_ITEM_USE
}
