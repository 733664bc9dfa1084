/*
 * Static volatile holders, so values written during layout reach other threads; before the first
 * measurement they read 0 and false.
 */
package app.core;

/**
 * The screen facts the feed measures once on its first layout (FeedLayoutChangeListener): the
 * navigation bar height, the notch height, and whether the window has a display cutout.
 */
public final class NotchState {
    public static volatile int navigationBarHeight;
    public static volatile int notchHeight;
    public static volatile boolean hasCutout;

    private NotchState() {
    }
}
