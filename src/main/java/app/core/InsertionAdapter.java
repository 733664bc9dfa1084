/*
 * Runs statements through the one statement managed by SharedStatement. Each call acquires the
 * statement, has the subclass bind one item at a time, calls getTimestamp, and releases the
 * statement in a finally block, even when binding throws.
 */
package app.core;

public abstract class InsertionAdapter<T> extends SharedStatement {
    public abstract void bind(SizedSource statement, T obj);

    public final void executeAll(Iterable<? extends T> iterable) {
        SizedSource acquire = acquire();
        try {
            // One acquire covers the whole loop, and an exception on any item skips the rest;
            // release still runs.
            for (T item : iterable) {
                bind(acquire, item);
                acquire.getTimestamp();
            }
        } finally {
            release(acquire);
        }
    }

    public final void execute(T t) {
        SizedSource acquire = acquire();
        try {
            bind(acquire, t);
            acquire.getTimestamp();
        } finally {
            release(acquire);
        }
    }

    public final long executeForId(T t) {
        SizedSource acquire = acquire();
        try {
            bind(acquire, t);
            // Returns getTimestamp's value for this single item; the other two methods discard it.
            return acquire.getTimestamp();
        } finally {
            release(acquire);
        }
    }

    public InsertionAdapter(Database database) {
        super(database);
    }
}
