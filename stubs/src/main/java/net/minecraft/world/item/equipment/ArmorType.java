// Stand-in for Minecraft's ArmorType: the four armour pieces with their durability factors.
package net.minecraft.world.item.equipment;

public enum ArmorType {
    HELMET(11), CHESTPLATE(16), LEGGINGS(15), BOOTS(13);

    private final int durabilityFactor;

    ArmorType(int durabilityFactor) { this.durabilityFactor = durabilityFactor; }

    public int getDurability(int baseDurability) { return durabilityFactor * baseDurability; }
}
