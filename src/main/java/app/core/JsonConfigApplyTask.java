/*
 * A Runnable around one entry for CustomJsonConfig; it may run more than once and applies the same
 * entry each time.
 */
package app.core;

/**
 * 待处理任务A
 */
public final class JsonConfigApplyTask implements Runnable {

    public final CachedLogEntry task;

    public JsonConfigApplyTask(JsonConfigEntry task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Each run builds a fresh CustomJsonConfig from the held entry and applies it.
        new CustomJsonConfig(task).apply();
    }
}
