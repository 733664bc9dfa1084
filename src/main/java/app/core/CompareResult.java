/*
 * Enumerates comparison outcomes, each tied to a fixed int code.
 */
package app.core;

/**
 * Comparison result enumeration.
 */
public enum CompareResult {
    False(0),
    True(1),
    OrderedAscending(2),
    OrderedSame(3),
    OrderedDescending(4),
    /**
     * Codes skip 5 through 12, so value differs from ordinal here: ordinal 5, value 13.
     */
    AnyResult(13),
    Undefined(14),
    NoOp(15);

    public static final CompareResultLookup companion = new CompareResultLookup();
    public final int value;

    CompareResult(int value) {
        this.value = value;
    }
}
