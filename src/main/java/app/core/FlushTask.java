/*
 * Runnable whose run calls flush on the held BaseConfigLoader.
 */
package app.core;

public final class FlushTask implements Runnable {
    public final BaseConfigLoader loader;

    public FlushTask(BaseConfigLoader loader) {
        this.loader = loader;
    }

    public final void run() {
        this.loader.flush();
    }
}
