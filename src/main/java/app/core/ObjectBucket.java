package app.core;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Represents a bucket of values.
 *
 * @param <V> A class that the bucket will contain.
 */
public class ObjectBucket<V> {

    /**
     * The values held by this bucket.
     */
    public final Queue items;

    /**
     * Size value of this bucket; must be positive.
     */
    public final int maxSize;

    /**
     * Item limit of this bucket; must not be negative.
     */
    public final int maxItems;

    /**
     * Number of values that may still be released into this bucket.
     */
    public int freeCount;

    /**
     * When set, releasing into an empty bucket fails a precondition instead of logging.
     */
    public final boolean isEnabled;

    /**
     * Constructor.
     *
     * @param maxSize Value for {@link ObjectBucket#maxSize}.
     * @param maxItems Value for {@link ObjectBucket#maxItems}.
     * @param freeCount Value for {@link ObjectBucket#freeCount}.
     */
    public ObjectBucket(int maxSize, int maxItems, int freeCount) {
        // maxSize must be positive; maxItems and freeCount must not be negative.
        Preconditions.requireArgument(maxSize > 0);
        Preconditions.requireArgument(maxItems >= 0);
        Preconditions.requireArgument(freeCount >= 0);
        this.maxSize = maxSize;
        this.maxItems = maxItems;
        this.items = new LinkedList();
        this.freeCount = freeCount;
        // Always false here, so releaseItem takes the logging path once freeCount reaches zero.
        this.isEnabled = false;
    }

    /**
     * Adds an item to the contained values.
     *
     * @param value The value to be added.
     */
    public void addItem(V value) {
        items.add(value);
    }

    /**
     * Polling item from the contained values.
     *
     * @return The polled value, or null if there is none.
     */
    public V pollItem() {
        return (V)items.poll();
    }

    /**
     * Releases the value into the bucket.
     *
     * @param value The value to be released.
     */
    public final void releaseItem(V value) {
        // A null value throws NullPointerException and is never queued.
        if(value == null) {
            throw null;
        } else {
            // Each accepted release uses up one unit of freeCount. Once it reaches zero, further
            // values are not stored.
            if(isEnabled) {
                Preconditions.requireArgument(freeCount > 0);
                --this.freeCount;
                this.addItem(value);
            } else if(freeCount > 0) {
                --this.freeCount;
                this.addItem(value);
            } else {
                // The value is dropped and only logged; freeCount stays at zero.
                AppLogger.errorTaggedFormat("BUCKET", "Tried to release value %s from an empty bucket!", value);
            }

        }
    }
}
