package app.core;

public final class PrerenderSurfaceCallback implements SurfaceLifecycleCallback {
    public final PreRenderTask3 task;

    public PrerenderSurfaceCallback(PreRenderTask3 task) {
        this.task = task;
    }

    /**
     * If no prerender was deferred, surface readiness is ignored.
     */
    @Override
    public void onReady() {
        PreRenderTask pendingTask = task.pendingSurfaceTask;
        if (pendingTask != null) {
            pendingTask.run();
        }
    }

    @Override
    public void onRelease() {
    }
}
