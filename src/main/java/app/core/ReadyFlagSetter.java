/*
 * Offers two static setters: one writes straight into the ConfigManager singleton's initialized
 * field, the other stores a value here.
 */
package app.core;

/**
 * The A/B common request's two ready marks, set by AbTestSyncManager once an answer is stored: the
 * flag (the config center's ready answer, ConfigManager.isReady) after the configs are loaded, the
 * state after the listeners are told (nothing in the build reads it yet).
 */
public final class ReadyFlagSetter {
    /**
     * Volatile, so a write is seen by other threads at once; null until set.
     */
    public static volatile Boolean readyState;

    public static void setReadyFlag(Boolean flag) {
        ConfigManager.getInstance().initialized = flag;
    }

    public static void setReadyState(Boolean state) {
        readyState = state;
    }
}
