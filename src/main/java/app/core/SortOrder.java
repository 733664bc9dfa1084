package app.core;

/**
 * Sort order enumeration
 */
public enum SortOrder {
    /**
     * Declaration order gives ASC ordinal 0 and DESC ordinal 1.
     */
    ASC,  // Ascending
    DESC  // Descending
}
