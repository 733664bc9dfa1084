/*
 * Two thread choices; MAIN comes first, so its ordinal is 0.
 */
package X;

/**
 * The thread a bridge method's handle runs on.
 */
public enum ThreadMode {
    MAIN,
    IO
}
