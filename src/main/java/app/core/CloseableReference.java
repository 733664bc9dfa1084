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
                if (--refCount > 0) {
                    return;
                }
                released = value;
                value = null;
            }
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
        return value == null ? null : new CloseableReference<>(value, releaser);
    }

    /** A new reference to the same value, or null if this one is closed. */
    public synchronized CloseableReference<T> cloneOrNull() {
        if (closed) {
            return null;
        }
        shared.addReference();
        return new CloseableReference<>(shared);
    }

    public static <T> CloseableReference<T> cloneOrNull(CloseableReference<T> ref) {
        return ref == null ? null : ref.cloneOrNull();
    }

    public synchronized T get() {
        if (closed) {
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
            closed = true;
        }
        shared.deleteReference();
    }
}
