/*
 * Task that cancels a listener and then removes it from the owner's executor holder. Only the
 * removal holds the holder's lock; the cancel call runs outside it.
 */
package app.core;

public final class RemoveListenerTask extends Task {
    public final Owner owner;
    public final Listener listener;

    public RemoveListenerTask(Owner owner, ListenerImpl listenerImpl) {
        this.owner = owner;
        this.listener = listenerImpl;
    }

    @Override // app.core.Task
    public final void run() {
        Listener listener = this.listener;
        listener.cancel();
        ExecutorHolder executorHolder = this.owner.executorHolder;
        synchronized (executorHolder) {
            executorHolder.listeners.remove(listener);
        }
    }
}
