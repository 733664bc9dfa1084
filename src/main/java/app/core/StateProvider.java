package app.core;

public final class StateProvider {
    /**
     * Always returns the same PerfReporter2.INSTANCE object.
     */
    public final PerfReporter2 getState() {
        return PerfReporter2.instance;
    }
}
