// Stand-in for NeoForge's Transaction: changes made in it are undone on close unless it was committed.
package net.neoforged.neoforge.transfer.transaction;

import java.util.ArrayDeque;
import java.util.Deque;

public class Transaction implements TransactionContext, AutoCloseable {
    private final Deque<Runnable> undo = new ArrayDeque<>();
    private boolean committed;

    public static Transaction openRoot() { return new Transaction(); }

    @Override
    public void onRollback(Runnable action) { undo.push(action); }

    public void commit() { committed = true; }

    @Override
    public void close() {
        if (!committed) while (!undo.isEmpty()) undo.pop().run();
    }
}
