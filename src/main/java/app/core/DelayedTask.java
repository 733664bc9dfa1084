package app.core;

public abstract class DelayedTask {

    /**
     * Both constructors set 30000 ms, so onDelayed comes 30 s after a pause.
     */
    public int delayMillis;

    public final PauseTaskRunnable runnable;

    public DelayedTask() {
        delayMillis = 30000;
        // One runnable per task, reused on every post.
        runnable = new PauseTaskRunnable(this);
    }

    // The argument is not used; the delay is always the default one.
    public DelayedTask(int i) {
        runnable = new PauseTaskRunnable(this);
        delayMillis = 30000;
    }

    public abstract void onDelayed();


    public abstract void onResumed();
}
