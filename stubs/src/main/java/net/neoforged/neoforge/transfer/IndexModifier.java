// Stand-in for NeoForge's IndexModifier: sets an index of a handler directly, as menu slots do.
package net.neoforged.neoforge.transfer;

public interface IndexModifier<T> {
    void set(int index, T resource, int amount);
}
