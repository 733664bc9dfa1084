package app.core;

/**
 * Holds the time at which it was first queried.
 */
public final class StartTimeHolder {

    // region Start time reference

    public static long startTimeMillis;

    // endregion

    // region Time utilities

    public static long getStartTimeMillis() {
        // 0 means not yet set. The first call fixes the time, and later calls return it.
        if (startTimeMillis == 0L) {
            startTimeMillis = System.currentTimeMillis();
        }
        return startTimeMillis;
    }

    // endregion
}
