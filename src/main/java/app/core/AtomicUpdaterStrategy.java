/*
 * Performs compare-and-set and lazy writes on Future and Waiter fields through reflective field
 * updaters that the caller hands to the constructor. Each cas method copies its updater into a
 * local and then tries compareAndSet. It returns true on success, and false only once the field no
 * longer holds the expected reference. The lazySet methods publish a waiter's next link or thread
 * with ordered writes that other threads may see later.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicUpdaterStrategy extends UpdaterStrategy {
    public final AtomicReferenceFieldUpdater<Waiter, Thread> threadUpdater;
    public final AtomicReferenceFieldUpdater<Waiter, Waiter> nextUpdater;
    public final AtomicReferenceFieldUpdater<Future, Waiter> stateUpdater;
    public final AtomicReferenceFieldUpdater<Future, Result> resultUpdater;
    public final AtomicReferenceFieldUpdater<Future, Object> valueUpdater;

    public AtomicUpdaterStrategy(AtomicReferenceFieldUpdater<Waiter, Thread> threadUpdater, AtomicReferenceFieldUpdater<Waiter, Waiter> nextUpdater, AtomicReferenceFieldUpdater<Future, Waiter> stateUpdater, AtomicReferenceFieldUpdater<Future, Result> resultUpdater, AtomicReferenceFieldUpdater<Future, Object> valueUpdater) {
        super();
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.stateUpdater = stateUpdater;
        this.resultUpdater = resultUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final boolean casResult(Future<?> future, Result expect, Result update) {
        AtomicReferenceFieldUpdater<Future, Result> updater = this.resultUpdater;
        // A failed compareAndSet is retried while the field still holds expect, so a failure with
        // the value unchanged never reports false. The comparison is by reference, not by equals.
        do {
            if (updater.compareAndSet(future, expect, update)) {
                return true;
            }
        }
        while (updater.get(future) == expect);
        return false;
    }

    @Override
    public final boolean casValue(Future<?> future, Object expect, Object update) {
        AtomicReferenceFieldUpdater<Future, Object> updater = this.valueUpdater;
        do {
            if (updater.compareAndSet(future, expect, update)) {
                return true;
            }
        }
        while (updater.get(future) == expect);
        return false;
    }

    @Override
    public final boolean casNext(Future<?> future, Waiter expect, Waiter update) {
        // The future's head waiter is swapped through the updater kept in stateUpdater.
        AtomicReferenceFieldUpdater<Future, Waiter> updater = this.stateUpdater;
        do {
            if (updater.compareAndSet(future, expect, update)) {
                return true;
            }
        }
        while (updater.get(future) == expect);
        return false;
    }

    @Override
    public final void lazySetNext(Waiter waiter, Waiter next) {
        // lazySet gives release ordering only, so other threads may see the new link later than
        // they would see a volatile write.
        this.nextUpdater.lazySet(waiter, next);
    }

    @Override
    public final void lazySetThread(Waiter waiter, Thread thread) {
        this.threadUpdater.lazySet(waiter, thread);
    }
}
