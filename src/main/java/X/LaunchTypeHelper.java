/*
 * type is a volatile static int that starts at 0. getType returns its most recent value on any
 * thread.
 */
package X;

/**
 * The type of the current launch as the activity tracker classifies it (1 cold, 3 hot, 4 warm;
 * 0 until classified).
 */
public final class LaunchTypeHelper {
    public static volatile int type;

    private LaunchTypeHelper() {
    }

    public static int getType() {
        return type;
    }
}
