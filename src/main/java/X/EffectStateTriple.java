/*
 * An immutable holder with three slots; the type parameters leave each slot's type to the caller.
 */
package X;

/**
 * One download report: the effect, its state and its progress.
 */
public final class EffectStateTriple<A, B, C> {
    public final A first;
    public final B second;
    public final C third;

    public EffectStateTriple(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
