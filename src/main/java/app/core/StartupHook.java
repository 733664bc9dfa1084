package app.core;

public interface StartupHook {

    public static final int DEFAULT_VALUE = 0x0;

    // Initializing this interface creates the callback once.
    final boolean begin = begin();

    /**
     * Always returns true. The created callback is not stored.
     */
    static boolean begin() {
        new EmptyPreloadCallback();
        return true;
    }
}
