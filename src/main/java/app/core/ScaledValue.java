/*
 * Immutable pair of a count and a ratio; the constructor takes the ratio first.
 */
package app.core;

public final class ScaledValue {
    public final int count;
    public final float ratio;

    public ScaledValue(float factor, int unitCount) {
        this.count = unitCount;
        this.ratio = factor;
    }
}
