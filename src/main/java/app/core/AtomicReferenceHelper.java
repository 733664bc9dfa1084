/*
 * Implements the helper's five operations on a future and its Waiter records using
 * AtomicReferenceFieldUpdater instances supplied by the caller. Two are lazy writes to a Waiter's
 * thread and next links. Three are compare-and-set updates of a future's waiters, listeners and
 * value fields. Each compare-and-set compares by reference identity. It retries while the field
 * still holds the expected reference, so it returns false only after another thread has been seen
 * storing something else.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicReferenceHelper extends FutureAtomicHelper {
    public final AtomicReferenceFieldUpdater<AbstractFutureBase, ExecutionListener> listenersUpdater;
    public final AtomicReferenceFieldUpdater<AbstractFutureBase, Object> valueUpdater;
    public final AtomicReferenceFieldUpdater<AbstractFutureBase, Waiter> waitersUpdater;
    public final AtomicReferenceFieldUpdater<Waiter, Waiter> waiterNextUpdater;
    public final AtomicReferenceFieldUpdater<Waiter, Thread> waiterThreadUpdater;

    /**
     * The parameter order differs from the field order, so callers must pass the thread updater
     * first and the value updater last.
     */
    public AtomicReferenceHelper(AtomicReferenceFieldUpdater<Waiter, Thread> threadUpdater, AtomicReferenceFieldUpdater<Waiter, Waiter> nextUpdater, AtomicReferenceFieldUpdater<AbstractFutureBase, Waiter> waitersUpdater, AtomicReferenceFieldUpdater<AbstractFutureBase, ExecutionListener> listenersUpdater, AtomicReferenceFieldUpdater<AbstractFutureBase, Object> valueUpdater) {
        this.waiterThreadUpdater = threadUpdater;
        this.waiterNextUpdater = nextUpdater;
        this.waitersUpdater = waitersUpdater;
        this.listenersUpdater = listenersUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override // X.FutureAtomicHelper
    public final void lazySetThread(Waiter waiter, Thread thread) {
        // lazySet is an ordered store that other threads may see later than they would see a
        // volatile write.
        this.waiterThreadUpdater.lazySet(waiter, thread);
    }

    @Override // X.FutureAtomicHelper
    public final void lazySetNext(Waiter waiter, Waiter next) {
        this.waiterNextUpdater.lazySet(waiter, next);
    }

    @Override // X.FutureAtomicHelper
    public final boolean casWaiters(AbstractFutureBase<?> future, Waiter expect, Waiter update) {
        AtomicReferenceFieldUpdater<AbstractFutureBase, Waiter> updater = this.waitersUpdater;
        // If compareAndSet fails but a re-read still shows expect, the loop tries again; false
        // comes back only once the field holds a different reference.
        do {
            if (updater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (updater.get(future) == expect);
        return false;
    }

    @Override // X.FutureAtomicHelper
    public final boolean casListeners(AbstractFutureBase<?> future, ExecutionListener expect, ExecutionListener update) {
        AtomicReferenceFieldUpdater<AbstractFutureBase, ExecutionListener> updater = this.listenersUpdater;
        // Same retry rule as casWaiters, applied to the listeners field.
        do {
            if (updater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (updater.get(future) == expect);
        return false;
    }

    @Override // X.FutureAtomicHelper
    public final boolean casValue(AbstractFutureBase<?> future, Object expect, Object update) {
        AtomicReferenceFieldUpdater<AbstractFutureBase, Object> updater = this.valueUpdater;
        // Same retry rule, applied to the value field; expect and update are compared by identity,
        // not equals.
        do {
            if (updater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (updater.get(future) == expect);
        return false;
    }
}
