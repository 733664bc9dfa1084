/*
 * Keeps the most recent items up to a fixed capacity, overwriting the oldest once full, and lists
 * them oldest first.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class RingBuffer<T> implements ItemList<T> {
    public final Object[] buffer;
    public final int capacity;
    public int count;
    public int head;
    public int tail;

    @Override
    public List<T> getItems() {
        ArrayList list = new ArrayList();
        int currentCount = count;
        for (int index = 0; index < currentCount; index++) {
            // For example, with capacity 3 after adding a, b, c, d the buffer holds d, b, c with
            // head 1, so the items come out b, c, d.
            int idx = (head + index) % capacity;
            list.add(buffer[idx]);
        }
        return list;
    }

    public RingBuffer(int capacity) {
        this.capacity = capacity;
        this.buffer = new Object[capacity];
    }

    @Override
    public void add(T item) {
        buffer[tail] = item;
        this.tail = (tail + 1) % capacity;
        // when full, the oldest item is overwritten
        if (this.count == this.capacity) {
            this.head = (head + 1) % capacity;
        } else {
            this.count++;
        }
    }
}
