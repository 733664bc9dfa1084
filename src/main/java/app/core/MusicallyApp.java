/*
 * A process-wide volatile flag, read without locking, in a class with no instances.
 */
package app.core;

/**
 * Whether the full app's homepage module has been loaded into this process.
 */
public final class MusicallyApp {
    public static volatile boolean homepageLoaded;

    private MusicallyApp() {
    }
}
