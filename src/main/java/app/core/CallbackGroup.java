/*
 * Forwards each task result to every non-null registered TaskCallback in list order, so one group
 * can be registered as a single callback.
 */
package app.core;

public final class CallbackGroup extends ListenerGroup<TaskCallback> implements TaskCallback {
    public CallbackGroup() {
    }

    @Override
    public final void onTaskResult(TaskResult taskResult) {
        for (TaskCallback onTaskResult : this.listeners) {
            if (onTaskResult != null) {
                onTaskResult.onTaskResult(taskResult);
            }
        }
    }
}
