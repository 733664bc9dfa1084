/*
 * Process-wide flag holder; the field is volatile, so a write on one thread is seen by reads on
 * any other.
 */
package app.core;

/**
 * Facts of this install the For You page reports with its swipe-up guide: isReinstall (the app was
 * installed over an earlier install). Nothing in the first commit detects a reinstall, so it stays
 * false.
 */
public final class ProcessState {
    public static volatile boolean isReinstall;
}
