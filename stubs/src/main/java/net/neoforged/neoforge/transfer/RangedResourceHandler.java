// Stand-in for NeoForge's RangedResourceHandler: a view of a range of another handler's indices (start included, end excluded).
package net.neoforged.neoforge.transfer;

import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public class RangedResourceHandler<T> implements ResourceHandler<T> {
    private final ResourceHandler<T> handler;
    private final int start;
    private final int size;

    private RangedResourceHandler(ResourceHandler<T> handler, int start, int end) {
        this.handler = handler;
        this.start = start;
        this.size = end - start;
    }

    public static <T> RangedResourceHandler<T> of(ResourceHandler<T> handler, int start, int end) { return new RangedResourceHandler<>(handler, start, end); }

    public static <T> RangedResourceHandler<T> ofSingleIndex(ResourceHandler<T> handler, int index) { return of(handler, index, index + 1); }

    @Override
    public int size() { return size; }

    @Override
    public T getResource(int index) { return handler.getResource(start + index); }

    @Override
    public long getAmountAsLong(int index) { return handler.getAmountAsLong(start + index); }

    @Override
    public long getCapacityAsLong(int index, T resource) { return handler.getCapacityAsLong(start + index, resource); }

    @Override
    public boolean isValid(int index, T resource) { return handler.isValid(start + index, resource); }

    @Override
    public int insert(int index, T resource, int amount, TransactionContext transaction) { return handler.insert(start + index, resource, amount, transaction); }

    @Override
    public int extract(int index, T resource, int amount, TransactionContext transaction) { return handler.extract(start + index, resource, amount, transaction); }
}
