package app.core;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

// Every cell takes two entries of `slots`: its element at `2 * index`
// and its state at `2 * index + 1`.
public final class ChannelSegment<E> extends LinkedSegment<ChannelSegment<E>> {
    /**
     * Two entries per cell, so cell `i` uses slots `2 * i` (element) and `2 * i + 1` (state).
     */
    public final AtomicReferenceArray slots;
    public final BufferedChannel<E> channel;

    @Override
    public final int getSegmentSize() {
        return ChannelSymbols.SEGMENT_SIZE;
    }

    public final Object getState(int i) {
        return slots.get(i * 2 + 1);
    }
    public final void setState(int i, SlotState value) {
        slots.set(i * 2 + 1, value);
    }
    /**
     * Returns false only once the state no longer equals `obj`. A failed compareAndSet is retried
     * while a fresh read still matches `obj`.
     */
    public final boolean casState(int i, Object obj, Object obj2) {
        AtomicReferenceArray array = slots;
        boolean swapped = true;
        int slot = i * 2 + 1;
        while (!array.compareAndSet(slot, obj, obj2)) {
            if (array.get(slot) != obj) {
                swapped = false;
                break;
            }
        }
        return swapped;
    }

    @Override
    public final void resumeSlot(int index, CoroutineContext context) {
        // Resume the request. First, define which waiter (sender or receiver) is stored in the slot;
        // this information is encoded into the index --- indices from `segmentSize` upward
        // denote receivers, the lower ones denote senders.
        int segmentSize = getSegmentSize();
        // Worked example: with a segment size of 32, index 35 is the receiver waiting in cell 3,
        // and index 3 is the sender in that cell.
        boolean receiver;
        if (index >= segmentSize) {
            receiver = true;
            index -= segmentSize;
        } else {
            receiver = false;
        }
        // The element is read before it is cleared, so a cancelled receiver can still hand it to
        // the undelivered-element callback.
        Object elem = slots.get(index * 2);
        while (true) {
            Object waiter = getState(index);
            if (waiter instanceof Waiter || waiter instanceof WaiterEB) {
                if (casState(index, waiter, receiver ? ChannelSymbols.INTERRUPTED_RCV : ChannelSymbols.INTERRUPTED_SEND)) {
                    // The slot contained a request, which successfully
                    // moved to an interrupted state.
                    setElement(index, null);
                    // Only a cancelled sender reports the cell index to the channel through
                    // `onCellCancelled`. Both senders and receivers mark the slot as cleaned.
                    cleanAndNotify(index, /* wasSegRemoved = */ !receiver);
                    if (receiver) {
                        Function1<E, Unit> callOnUndeliveredElement = channel.onUndeliveredElement;
                        if (callOnUndeliveredElement != null) {
                            UndeliveredElements.callOnUndeliveredElement(callOnUndeliveredElement, elem, context);
                        }
                    }
                    return;
                } else {
                    // The state changed concurrently; read it again.
                    continue;
                }
            }
            if (waiter == ChannelSymbols.INTERRUPTED_RCV || waiter == ChannelSymbols.INTERRUPTED_SEND) {
                // Either a sender or receiver is already marked as interrupted.
                setElement(index, null);
                if (receiver) {
                    Function1<E, Unit> callOnUndeliveredElement = channel.onUndeliveredElement;
                    if (callOnUndeliveredElement != null) {
                        UndeliveredElements.callOnUndeliveredElement(callOnUndeliveredElement, elem, context);
                    }
                }
                return;
            }
            // These are transient states set by another party, so spin until the state settles.
            if (waiter == ChannelSymbols.RESUMING_BY_RCV || waiter == ChannelSymbols.RESUMING_BY_EB) continue;
            // The element was already buffered or taken, so there is nothing left to clean.
            if (waiter == ChannelSymbols.BUFFERED || waiter == ChannelSymbols.DONE_RCV) return;
            if (waiter == ChannelSymbols.CHANNEL_CLOSED) {
                return;
            }
            // An unexpected state
            throw new IllegalStateException("");
        }
    }

    public final void cleanAndNotify(int index, boolean wasSegRemoved) {
        if (wasSegRemoved) {
            // Global cell number is `id * SEGMENT_SIZE + index`. With segment size 32, cell 5 of
            // segment 2 is 69.
            channel.onCellCancelled(id * ChannelSymbols.SEGMENT_SIZE + index);
        }
        onSlotCleaned();
    }

    public final void setElement(int index, Object value) {
        // Ordered write without a full fence. It pairs with state changes that use the atomic
        // array.
        slots.lazySet(2 * index, value);
    }

    public ChannelSegment(long id, ChannelSegment<E> prev, BufferedChannel<E> channel, int pointers) {
        super(id, prev, pointers);
        this.channel = channel;
        this.slots = new AtomicReferenceArray(getSegmentSize() * 2);
    }
}
