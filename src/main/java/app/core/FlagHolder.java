/*
 * Exposes a shared instance and a process-wide boolean flag that starts false; volatile makes each
 * write visible to other threads.
 */
package app.core;

public final class FlagHolder {
    public static final FlagHolder INSTANCE = new FlagHolder();
    public static volatile boolean flag = false;
}
