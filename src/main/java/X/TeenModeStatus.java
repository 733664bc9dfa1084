/*
 * Three pairing states in fixed order; NONE comes first, with ordinal 0.
 */
package X;

/**
 * Family pairing state of the account: not paired, a paired child, or a child whose pairing was
 * removed while its restrictions stay locked.
 */
public enum TeenModeStatus {
    NONE,
    CHILD,
    UNLINK_LOCKED
}
