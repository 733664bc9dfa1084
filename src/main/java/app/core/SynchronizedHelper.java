/*
 * Implements the helper's operations with plain field access guarded by the future's own monitor,
 * and uses no atomic classes. The three compare-and-set methods lock the future, compare the
 * current field with expect by identity and store update only on a match. The two Waiter writes
 * are plain stores with no lock.
 */
package app.core;

public final class SynchronizedHelper extends FutureAtomicHelper {
    @Override // X.FutureAtomicHelper
    public final void lazySetThread(Waiter waiter, Thread thread) {
        // Plain store to the Waiter's L field, with no synchronization.
        waiter.L = thread;
    }

    @Override // X.FutureAtomicHelper
    public final void lazySetNext(Waiter waiter, Waiter next) {
        waiter.LB = next;
    }

    @Override // X.FutureAtomicHelper
    public final boolean casWaiters(AbstractFutureBase<?> future, Waiter expect, Waiter update) {
        // Locking the future makes the check and the store one step for every caller that also
        // locks this future.
        synchronized (future) {
            if (future.LIILZZLLZ != expect) {
                return false;
            }
            future.LIILZZLLZ = update;
            return true;
        }
    }

    @Override // X.FutureAtomicHelper
    public final boolean casListeners(AbstractFutureBase<?> future, ExecutionListener expect, ExecutionListener update) {
        synchronized (future) {
            if (future.LIILZZL != expect) {
                return false;
            }
            future.LIILZZL = update;
            return true;
        }
    }

    @Override // X.FutureAtomicHelper
    public final boolean casValue(AbstractFutureBase<?> future, Object expect, Object update) {
        synchronized (future) {
            if (future.L != expect) {
                return false;
            }
            future.L = update;
            return true;
        }
    }
}
