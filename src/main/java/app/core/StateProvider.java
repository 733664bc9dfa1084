package app.core;

public final class StateProvider {
    /**
     * Always returns the same PerfTimingReporter.INSTANCE object.
     */
    public final PerfTimingReporter getState() {
        return PerfTimingReporter.instance;
    }
}
