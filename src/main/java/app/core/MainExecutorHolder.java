/*
 * Shared MainThreadExecutor, created when this class is first loaded.
 */
package app.core;

public final class MainExecutorHolder {

    public static final MainThreadExecutor mainExecutor = new MainThreadExecutor();
}
