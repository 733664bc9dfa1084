package app.core;

import java.util.Comparator;

/**
 * Compares two objects via their natural ordering by invoking compareTo
 * on the first argument.
 */
public final class ComparableComparator implements Comparator<Object> {

    /**
     * Throws ClassCastException if first is not Comparable.
     */
    @Override
    public int compare(Object first, Object second) {
        return ((Comparable) first).compareTo(second);
    }
}
