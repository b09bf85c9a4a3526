// Stand-in for NeoForge's TransactionContext: the transaction a change takes part in.
package net.neoforged.neoforge.transfer.transaction;

public interface TransactionContext {
    void onRollback(Runnable undo);
}
