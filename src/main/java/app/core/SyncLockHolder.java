package app.core;

/**
 * Provides one shared static object for code to synchronize on.
 */
public final class SyncLockHolder {

    public static final Object lock = new Object();
}
