/*
 * Keeps the app's one settings client in a field of the shared INSTANCE that any thread may read
 * or replace.
 */
package app.core;

/**
 * Holder for settings client instance
 */
public final class SettingsClientHolder {

    public static final SettingsClientHolder INSTANCE = new SettingsClientHolder();

    /**
     * Volatile so a newly set client is visible to other threads without locking.
     */
    public volatile SettingsClient client;
}
