/*
 * Mutable count holder, and count starts at zero with either constructor.
 */
package app.core;

public final class Counter {
    public int count;

    public Counter() {
    }

    public Counter(int initial) {
    }
}
