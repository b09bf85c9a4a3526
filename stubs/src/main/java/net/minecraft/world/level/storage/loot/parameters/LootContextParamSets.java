// Stand-in for Minecraft's LootContextParamSets.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.util.context.ContextKeySet;

public class LootContextParamSets {
    /**
     * Name only; Minecraft's param sets also list the keys a loot context requires and allows.
     */
    public static final ContextKeySet ENTITY = new ContextKeySet("entity");
    public static final ContextKeySet BLOCK = new ContextKeySet("block");
}
