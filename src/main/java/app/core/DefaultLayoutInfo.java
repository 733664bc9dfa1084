/*
 * Holds an index and offsets; the only constructor sets -1 and null.
 */
package app.core;

public final class DefaultLayoutInfo {
    public static final int DEFAULT_MODE = 0;
    public final int index;
    public final int[] offsets;

    public DefaultLayoutInfo() {
        this.index = -1;
        this.offsets = null;
    }
}
