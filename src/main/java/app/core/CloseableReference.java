/*
 * Shares one value among many reference objects through a Shared record that counts open
 * references. Each reference closes at most once: its own closed flag, guarded by its monitor,
 * turns repeat close calls into no-ops, and each first close lowers the shared count by one. When
 * the count reaches zero, the value is cleared and handed to the releaser outside the Shared lock.
 * Cloning raises the count and wraps the same Shared record, so every clone must be closed for the
 * value to be released.
 */
package app.core;

import java.io.Closeable;

/**
 * A counted reference to a shared value (Fresco's CloseableReference): each clone shares the value,
 * and the releaser gets it back when the last open reference closes.
 */
public final class CloseableReference<T> implements Closeable {
    private static final class Shared<T> {
        private T value;
        private final ObjectReleaser<T> releaser;
        /**
         * Starts at 1 for the reference that created the record.
         */
        private int refCount = 1;

        Shared(T value, ObjectReleaser<T> releaser) {
            this.value = value;
            this.releaser = releaser;
        }

        synchronized void addReference() {
            refCount++;
        }

        void deleteReference() {
            T released;
            synchronized (this) {
                // Example: the original plus one clone gives a count of 2. The first close leaves
                // 1 and returns; the second reaches 0 and releases the value.
                if (--refCount > 0) {
                    return;
                }
                released = value;
                value = null;
            }
            // Called after leaving the record's monitor, so release code never runs while holding
            // this lock.
            releaser.release(released);
        }
    }

    private final Shared<T> shared;
    private boolean closed;

    public CloseableReference(T value, ObjectReleaser<T> releaser) {
        this(new Shared<>(value, releaser));
    }

    private CloseableReference(Shared<T> shared) {
        this.shared = shared;
    }

    public static <T> CloseableReference<T> of(T value, ObjectReleaser<T> releaser) {
        // A null value gives null rather than a reference, so callers must handle a null result.
        return value == null ? null : new CloseableReference<>(value, releaser);
    }

    /** A new reference to the same value, or null if this one is closed. */
    public synchronized CloseableReference<T> cloneOrNull() {
        if (closed) {
            return null;
        }
        // The check and the count both happen under this reference's monitor, which close also
        // takes, so a concurrent close cannot slip between them.
        shared.addReference();
        return new CloseableReference<>(shared);
    }

    public static <T> CloseableReference<T> cloneOrNull(CloseableReference<T> ref) {
        return ref == null ? null : ref.cloneOrNull();
    }

    /** Clones every reference of the list (cloneOrNull each); a null list gives null. */
    public static <T> java.util.List<CloseableReference<T>> cloneAll(java.util.List<CloseableReference<T>> refs) {
        if (refs == null) {
            return null;
        }
        java.util.List<CloseableReference<T>> clones = new java.util.ArrayList<>(refs.size());
        for (CloseableReference<T> ref : refs) {
            // A null or closed entry yields a null slot, so the result keeps the input's size and
            // order.
            clones.add(cloneOrNull(ref));
        }
        return clones;
    }

    /** Closes the reference if there is one; null is ignored. */
    public static void closeSafely(CloseableReference<?> ref) {
        if (ref != null) {
            ref.close();
        }
    }

    /** Closes each reference of the list (null entries and a null list are ignored). */
    public static void closeSafely(Iterable<? extends CloseableReference<?>> refs) {
        if (refs != null) {
            for (CloseableReference<?> ref : refs) {
                closeSafely(ref);
            }
        }
    }

    public synchronized T get() {
        if (closed) {
            // Reading after close is an error here, even while other clones keep the shared value
            // alive.
            throw new IllegalStateException("reference already closed");
        }
        return shared.value;
    }

    public synchronized boolean isValid() {
        return !closed;
    }

    @Override
    public void close() {
        synchronized (this) {
            if (closed) {
                return;
            }
            // The flag is set under the monitor before the count drops, so only the first of
            // several concurrent close calls reaches deleteReference.
            closed = true;
        }
        shared.deleteReference();
    }
}
