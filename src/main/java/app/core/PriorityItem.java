/*
 * A mutable priority value, 0 by default, that subclasses and comparators read.
 */
package app.core;

/**
 * An item ordered by priority, lowest first (see PriorityComparator).
 */
public class PriorityItem {
    public int priority;
}
