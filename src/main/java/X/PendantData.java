/*
 * A mutable holder with two untyped fields, both null until they are set.
 */
package X;

/**
 * What a pendant shows: its pendant info and its touch point info; either may be missing.
 */
public class PendantData {
    public Object pendantInfo;
    public Object touchPointInfo;
}
