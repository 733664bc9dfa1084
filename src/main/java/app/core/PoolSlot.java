/*
 * Slot in a SlotPool: tryAcquire claims it, and getWaiters returns the continuations to resume
 * when it is released.
 */
package app.core;

public abstract class PoolSlot<F> {
    public abstract ContinuationCallback2[] getWaiters(SlotPool slotPool);

    public abstract boolean tryAcquire(SlotPool slotPool);
}
