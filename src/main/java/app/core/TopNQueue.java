package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.PriorityQueue;

/**
 * A bounded priority queue that retains at most N elements,
 * ordered by their {@link Comparable#compareTo(Object)} natural ordering.
 *
 * @param <E> element type that implements {@link Comparable}
 */
public final class TopNQueue<E extends Comparable> {
    /**
     * Must be positive, since the constructor throws IllegalStateException otherwise.
     */
    public final int maxSize;
    public final PriorityQueue<E> queue;

    public TopNQueue(int n) {
        if (n <= 0) {
            throw new IllegalStateException();
        } else {
            int initialCapacity = n;
            this.maxSize = n;
            ComparableComparator comparator = new ComparableComparator();
            this.queue = new PriorityQueue(initialCapacity, comparator);
        }
    }

    /**
     * The head is the smallest kept element, so a new one replaces it only if strictly larger, and
     * ties are dropped. For example, with n = 2, offering 5, 1, 7 keeps 5 and 7.
     */
    public void offer(E element) {
        if (this.queue.size() < this.maxSize) {
            this.queue.add(element);
        } else if (element.compareTo(this.queue.peek()) > 0) {
            this.queue.poll();
            this.queue.add(element);
        }

    }

    /**
     * Returns a new ascending copy and leaves the queue unchanged.
     */
    public List<E> toSortedList() {
        PriorityQueue<E> source = this.queue;
        ArrayList result = new ArrayList(source);
        Collections.sort(result);
        return result;
    }
}
