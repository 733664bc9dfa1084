/*
 * One segment of a segmented queue of semaphore waiters. It holds SEGMENT_SIZE slots.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;

public final class SemaphoreSegment extends Segment<SemaphoreSegment> {
    /**
     * The atomic array lets slots be read and replaced concurrently without a lock.
     */
    public final AtomicReferenceArray slots = new AtomicReferenceArray<>(SemaphoreConstants.SEGMENT_SIZE);

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
    }

    @Override
    public final int getMaxSlots() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + "]";
    }

    @Override
    public final void cleanCell(int i, CoroutineContext coroutineContext) {
        Symbol cancelledMarker = SemaphoreConstants.CANCELLED;
        // The slot is marked CANCELLED before markRemoved, so the slot reads as cancelled by the
        // time the segment records the removal.
        this.slots.set(i, cancelledMarker);
        markRemoved();
    }
}
