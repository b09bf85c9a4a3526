// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public class SoundEvents {
    public static final SoundEvent BONE_MEAL_USE = new SoundEvent("item.bone_meal.use");
    public static final SoundEvent HOE_TILL = new SoundEvent("item.hoe.till");
    public static final SoundEvent ENDERMAN_TELEPORT = new SoundEvent("entity.enderman.teleport");
    public static final Holder<SoundEvent> ARMOR_EQUIP_NETHERITE = Holder.direct(new SoundEvent("item.armor.equip_netherite"));
}
