/*
 * Holds the largest value passed to update, starting at -1. Lower or equal values are ignored, and
 * reset sets it to 0.
 */
package app.core;

/**
 * 单调递增计数器。
 *
 */
public final class HighestValueTracker implements FeedCounter {

    public volatile int highest = -1;

    @Override
    public final int get() {
        return highest;
    }

    @Override
    public final void update(int value) {
        if (value > highest) {
            highest = value;
        }
    }

    @Override
    public final void reset() {
        highest = 0;
    }
}
