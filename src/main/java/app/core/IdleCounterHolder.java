/*
 * Holds an IdleCounter in a volatile field so updates are visible across threads.
 */
package app.core;

public final class IdleCounterHolder {
    public volatile IdleCounter idleCounter;
}
