/*
 * One static volatile int and no instances; readers see the latest write from any thread.
 */
package app.core;

/**
 * The feed's visible content height less its top placeholder, as the feed's layout listener last
 * worked it out (px).
 */
public final class LayoutOffsetState {
    public static volatile int offset;

    private LayoutOffsetState() {
    }
}
