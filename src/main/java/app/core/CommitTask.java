/*
 * Runnable whose run calls commit on the held BaseConfigLoader.
 */
package app.core;

public final class CommitTask implements Runnable {
    public final BaseConfigLoader loader;

    public CommitTask(BaseConfigLoader loader) {
        this.loader = loader;
    }

    public final void run() {
        this.loader.commit();
    }
}
