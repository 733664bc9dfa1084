/*
 * Sorts PriorityItem objects by ascending priority by subtracting one value from the other.
 */
package app.core;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {
    public static final PriorityComparator INSTANCE = new PriorityComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        return ((PriorityItem) o1).priority - ((PriorityItem) o2).priority;
    }
}
