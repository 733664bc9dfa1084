/*
 * On completion, removes its TaskCompletionSource from the owner's pendingTasks, whatever the
 * task's outcome.
 */
package app.core;

public final class PendingRemover implements TaskCompleteListener {
    public final ApiRequest2 owner;
    public final TaskCompletionSource listener;

    public PendingRemover(ApiRequest2 owner, TaskCompletionSource listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onComplete(RpcTask task) {
        this.owner.pendingTasks.remove(this.listener);
    }
}
