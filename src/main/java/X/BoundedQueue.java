/*
 * Every method is synchronized on the queue, so the size check and eviction in offer happen as one
 * step.
 */
package X;

import java.util.ArrayDeque;

/**
 * A queue holding at most capacity items; offering to a full queue drops the oldest.
 */
public final class BoundedQueue<T> {
    private final ArrayDeque<T> items = new ArrayDeque<>();
    private final int capacity;

    public BoundedQueue(int capacity) {
        this.capacity = capacity;
    }

    public synchronized void offer(T item) {
        // Example: at capacity 3 holding a, b and c, offering d polls a and leaves b, c and d.
        // ArrayDeque rejects null, so offering null throws.
        if (items.size() >= capacity) {
            items.poll();
        }
        items.offer(item);
    }

    public synchronized T poll() {
        return items.poll();
    }

    public synchronized boolean isEmpty() {
        return items.isEmpty();
    }
}
