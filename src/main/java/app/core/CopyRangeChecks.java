/*
 * Static range check that throws when a start index exceeds its end index.
 */
package app.core;

public class CopyRangeChecks {

    public static final void checkIndexRange(int i, int j) {
        // Equal bounds pass. Only i greater than j throws, and its message is empty.
        if (i > j)
            throw new IndexOutOfBoundsException("");
        else
            return;
    }
}
