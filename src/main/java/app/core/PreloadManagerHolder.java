/*
 * Holds the process-wide preload manager and a few volatile status flags.
 */
package app.core;

public final class PreloadManagerHolder {
    public static volatile boolean isSetSettings;
    public static volatile boolean config;
    /** Set once the preload engine has initialized (VideoPreloadManagerAsync.initialize). */
    public static volatile boolean ready;
    public static final Object object = new Object();
    public static volatile PlayerEngineApiV2 manager = null;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * manager, and the second check inside the lock stops two threads each creating one.
     */
    public static PlayerEngineApiV2 getManager() {
        if (manager == null) {
            synchronized (object) {
                if (manager == null) {
                    manager = PreloadManagerFactory.createManager();
                }
            }
        }
        return manager;
    }
}
