// Stand-in for Minecraft's DamageSource: a damage type id and who caused it.
package net.minecraft.world.damagesource;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import org.jspecify.annotations.Nullable;

public record DamageSource(Identifier type, @Nullable Entity getEntity) {
    public boolean is(TagKey<DamageType> tag) { return tag.contains(type); }
}
