// Stand-in for Minecraft's EquipmentAsset: the worn look of an armour set.
package net.minecraft.world.item.equipment;

public interface EquipmentAsset {
}
