/*
 * A single volatile int, so a value written on the start thread is visible to later readers; it is
 * zero until copied.
 */
package X;

/**
 * The Gson reflection optimisation mode of this run: the GSON_OPT value the A/B host stored after
 * the last A/B response (0 = off), copied at start by PerformanceOptHelperTask.
 */
public final class GsonOptConfig {
    public static volatile int optFlag;

    private GsonOptConfig() {
    }
}
