// Stand-in for Minecraft's ContextKeySet: a named set of loot context parameters.
package net.minecraft.util.context;

public record ContextKeySet(String name) {
}
