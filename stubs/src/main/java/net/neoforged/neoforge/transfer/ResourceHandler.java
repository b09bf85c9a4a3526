// Stand-in for NeoForge's ResourceHandler: indexed storage that resources are inserted into and extracted from.
package net.neoforged.neoforge.transfer;

import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public interface ResourceHandler<T> {
    int size();

    T getResource(int index);

    long getAmountAsLong(int index);

    default int getAmountAsInt(int index) { return (int) getAmountAsLong(index); }

    long getCapacityAsLong(int index, T resource);

    boolean isValid(int index, T resource);

    int insert(int index, T resource, int amount, TransactionContext transaction);

    int extract(int index, T resource, int amount, TransactionContext transaction);

    default int insert(T resource, int amount, TransactionContext transaction) {
        int inserted = 0;
        for (int i = 0; i < size() && inserted < amount; i++) if (resource.equals(getResource(i))) inserted += insert(i, resource, amount - inserted, transaction);
        for (int i = 0; i < size() && inserted < amount; i++) inserted += insert(i, resource, amount - inserted, transaction);
        return inserted;
    }

    default int extract(T resource, int amount, TransactionContext transaction) {
        int extracted = 0;
        for (int i = 0; i < size() && extracted < amount; i++) extracted += extract(i, resource, amount - extracted, transaction);
        return extracted;
    }
}
