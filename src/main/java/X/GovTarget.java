/*
 * Single mutable field naming the area; it is null when unset.
 */
package X;

/**
 * Where a governance event is aimed: the area whose service takes it.
 */
public final class GovTarget {
    public GovType govType;
}
