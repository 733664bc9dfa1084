/*
 * Mutable index and count pair; index starts at -1 and count at 0.
 */
package app.core;

public final class ScanState {
    public int index = -1;
    public int count;
}
