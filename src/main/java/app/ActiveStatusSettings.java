/*
 * A singleton that holds one Monitor, whose checker is fixed when the singleton is built.
 */
package app;

import kotlin.jvm.functions.Function1;

/**
 * Active-status settings: the monitor whose checker tells which conversations are not observed.
 */
public final class ActiveStatusSettings {
    private static final ActiveStatusSettings INSTANCE = new ActiveStatusSettings();

    /**
     * The lambda ignores cid and returns Boolean.FALSE for every id, null included.
     */
    private final Monitor monitor = new Monitor(cid -> Boolean.FALSE);

    public static ActiveStatusSettings getInstance() {
        return INSTANCE;
    }

    public Monitor getMonitor() {
        return monitor;
    }

    public static final class Monitor {
        public final Function1<String, Boolean> checker;

        public Monitor(Function1<String, Boolean> checker) {
            this.checker = checker;
        }
    }
}
