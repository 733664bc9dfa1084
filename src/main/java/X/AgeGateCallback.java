/*
 * The bounds are boxed so that null can mark a missing side, and both fields may change after
 * construction.
 */
package X;

/**
 * An age range given instead of a birthday; either bound may be missing.
 */
public final class AgeGateCallback {
    public Integer lowerBound;
    public Integer upperBound;

    public AgeGateCallback(Integer lowerBound, Integer upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }
}
