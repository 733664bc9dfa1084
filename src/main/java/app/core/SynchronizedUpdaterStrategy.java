/*
 * Implements the UpdaterStrategy operations with plain field access. Each cas method locks the
 * future, compares one field by reference and writes update only on a match.
 */
package app.core;

public final class SynchronizedUpdaterStrategy extends UpdaterStrategy {
    @Override
    public final boolean casResult(Future<?> future, Result expect, Result update) {
        // All three cas methods lock the same future monitor, so a single compare with no retry
        // loop is enough; a mismatch means the field really held another value.
        synchronized (future) {
            if (future.result == expect) {
                future.result = update;
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean casValue(Future<?> future, Object expect, Object update) {
        synchronized (future) {
            if (future.value == expect) {
                future.value = update;
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean casNext(Future<?> future, Waiter expect, Waiter update) {
        synchronized (future) {
            if (future.waiter == expect) {
                future.waiter = update;
                return true;
            }
            return false;
        }
    }

    @Override
    public final void lazySetNext(Waiter waiter, Waiter next) {
        // Plain, unlocked field write; unlike lazySet it adds no ordering of its own.
        waiter.next = next;
    }

    @Override
    public final void lazySetThread(Waiter waiter, Thread thread) {
        waiter.thread = thread;
    }
}
