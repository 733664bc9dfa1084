/*
 * Runs statements through a shared statement, binding items one at a time and summing the
 * getLength values. The statement is acquired once per call and released in a finally block.
 */
package app.core;

public abstract class UpdateAdapter<T> extends SharedStatement {
    public abstract void bind(SizedSource statement, T obj);

    public final int insertOne(T t) {
        SizedSource acquire = acquire();
        try {
            bind(acquire, t);
            return acquire.getLength();
        } finally {
            release(acquire);
        }
    }

    public final int insertAll(Iterable<? extends T> iterable) {
        int i = 0;
        SizedSource acquire = acquire();
        try {
            for (T item : iterable) {
                bind(acquire, item);
                // Running total: lengths 1, 0 and 2 give 3, and an empty iterable returns 0.
                i += acquire.getLength();
            }
            return i;
        } finally {
            release(acquire);
        }
    }

    public UpdateAdapter(RoomDatabase database) {
        super(database);
    }
}
