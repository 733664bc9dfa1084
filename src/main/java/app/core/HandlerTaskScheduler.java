/*
 * Posts singleton start and stop tasks to TaskHandlerHolder's handler after
 * SchedulerInit.ensureInit, so the work runs on that handler's thread.
 */
package app.core;

public final class HandlerTaskScheduler implements ConfigUpdateListener {
    @Override
    public final void onStart() {
        SchedulerInit.ensureInit();
        TaskHandlerHolder.handler.post(StartTask.INSTANCE);
    }

    @Override
    public final void onStop() {
        SchedulerInit.ensureInit();
        TaskHandlerHolder.handler.post(StopTask.INSTANCE);
    }
}
