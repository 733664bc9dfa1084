/*
 * Possible outcomes of a dispatch decision: none, hit, drop or delay.
 */
package app.core;

public enum DispatchAction {
    DISPATCH_NONE,
    DISPATCH_HIT,
    DISPATCH_DROP,
    DISPATCH_DELAY
}
