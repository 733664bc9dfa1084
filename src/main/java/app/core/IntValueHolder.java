/*
 * Immutable wrapper around a single int set once by the constructor.
 */
package app.core;

public final class IntValueHolder {
    public final int value;

    public IntValueHolder(int i) {
        this.value = i;
    }
}
