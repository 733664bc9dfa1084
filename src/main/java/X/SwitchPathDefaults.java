/*
 * An immutable pair of two ints, fixed at construction and never changed.
 */
package X;

/**
 * The two values SwitchPathInterceptor's constructor builds it with (10, 0); nothing reads them.
 */
public final class SwitchPathDefaults {
    public final int first;
    public final int second;

    public SwitchPathDefaults(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
