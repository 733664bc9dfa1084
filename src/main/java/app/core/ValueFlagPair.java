/*
 * Pairs a mutable double value with a final boolean flag.
 */
package app.core;

public final class ValueFlagPair {
    public double value;
    public final boolean flag;

    public ValueFlagPair(double value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }
}
