/*
 * Reusable slot pool that grows on demand. acquire claims a free slot under the pool lock. release
 * frees a slot and resumes its waiters outside the lock. An optional tracker mirrors the active
 * count, and subclasses supply slot creation and the initial array.
 */
package app.core;

import java.util.Arrays;

import kotlin.Unit;

public abstract class SlotPool<S extends PoolSlot<?>> {
    public S[] slots;
    public int nextIndex = 0;
    public CountTracker countTracker = null;
    public int activeCount = 0;

    public abstract S createSlot();

    public abstract PoolSlot[] createSlots();

    /**
     * The array is created lazily and doubled once every slot is active; for example, 2 slots with
     * 2 active become 4, which leaves room for the scan to find a free slot.
     */
    public final S acquire() {
        CountTracker countTracker;
        PoolSlot slot;
        synchronized (this) {
            PoolSlot[] slotArray = this.slots;
            if (slotArray == null) {
                slotArray = createSlots();
                this.slots = (S[]) slotArray;
            } else if (this.activeCount >= slotArray.length) {
                PoolSlot[] copyOf = Arrays.copyOf(slotArray, slotArray.length * 2);
                this.slots = (S[]) copyOf;
                slotArray = copyOf;
            }
            // scan round-robin from the last position until a free slot is taken
            int i = this.nextIndex;
            // Empty positions are filled with new slots before they are tried, and the scan wraps
            // to 0 at the end of the array.
            do {
                slot = slotArray[i];
                if (slot == null) {
                    slot = createSlot();
                    slotArray[i] = slot;
                }
                i++;
                if (i >= slotArray.length) {
                    i = 0;
                }
            } while (!slot.tryAcquire(this));
            // The next acquire starts scanning just after the slot taken here.
            this.nextIndex = i;
            this.activeCount++;
            countTracker = this.countTracker;
        }
        // The tracker is updated outside the lock.
        if (countTracker != null) {
            countTracker.increment(1);
        }
        return (S) slot;
    }

    /**
     * Created on first request and seeded with the current active count, so later increments and
     * decrements keep it in step.
     */
    public final CountTracker getCountTracker() {
        CountTracker countTracker;
        synchronized (this) {
            countTracker = this.countTracker;
            if (countTracker == null) {
                int i = this.activeCount;
                countTracker = new CountTracker(i);
                this.countTracker = countTracker;
            }
        }
        return countTracker;
    }

    public final void release(S s) {
        ContinuationCallback2[] waiters;
        CountTracker countTracker;
        synchronized (this) {
            this.activeCount--;
            countTracker = this.countTracker;
            // Resets the scan position once the pool is idle.
            if (this.activeCount == 0) {
                this.nextIndex = 0;
            }
            waiters = s.getWaiters(this);
        }
        // Waiters are resumed after the lock is released, so resumed code can call back into the
        // pool.
        for (ContinuationCallback2 waiter : waiters) {
            if (waiter != null) {
                waiter.resumeWith(Unit.INSTANCE);
            }
        }
        if (countTracker != null) {
            countTracker.increment(-1);
        }
    }
}
