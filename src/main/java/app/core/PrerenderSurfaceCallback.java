/*
 * Surface callback for a PreRenderPrepareTask. When the surface becomes ready, it runs the task's
 * pending surface task if one is set.
 */
package app.core;

public final class PrerenderSurfaceCallback implements SurfaceLifecycleCallback {
    public final PreRenderPrepareTask task;

    public PrerenderSurfaceCallback(PreRenderPrepareTask task) {
        this.task = task;
    }

    @Override
    public void onReady() {
        PreRenderTask pendingTask = task.pendingSurfaceTask;
        if (pendingTask != null) {
            // The field is not cleared afterwards, so a later onReady runs the same task again.
            pendingTask.run();
        }
    }

    @Override
    public void onRelease() {
    }
}
