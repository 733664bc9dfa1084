/*
 * Returns the current nano time from the shared PerfTimingReporter instance.
 */
package app.core;

public final class TimeUtils {
    public static Long timestamp(StateProvider stateProvider) {
        // getClass() throws NullPointerException when stateProvider is null, so this acts as a
        // null check; its result is not used.
        stateProvider.getClass();
        return PerfTimingReporter.instance.currentNanoTime();
    }
}
