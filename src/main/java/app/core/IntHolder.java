package app.core;

/**
 * Mutable int container.
 */
public final class IntHolder {
    /**
     * Plain field, not volatile: sharing it across threads needs outside synchronization.
     */
    public int value;
}
