/*
 * Runnable whose run calls retryLoad on the held ConfigManagerLoader, and does nothing else.
 */
package app.core;

public final class EventFlushTask implements Runnable {
    public final ConfigManagerLoader loader;

    public EventFlushTask(ConfigManagerLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        this.loader.retryLoad();
    }
}
