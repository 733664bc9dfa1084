/*
 * Forwards every event to a delegate observer and, once an event reports the complete state,
 * removes itself from the owning registry so it stops receiving events after a download finishes.
 */
package app.core;

import androidx.lifecycle.Observer;

/**
 * 完成后自动从注册表移除的观察者。
 *
 */
public final class CompletionObserver implements Observer {

    public final Observer<DownloadEvent> delegate;
    public final ItemRegistry owner;

    public CompletionObserver(ItemRegistry owner) {
        this(owner, ListenerDefaults.NO_OP);
    }

    public CompletionObserver(ItemRegistry owner, Observer<DownloadEvent> delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void onChanged(Object event) {
        DownloadEvent data = (DownloadEvent) event;
        delegate.onChanged(data);

        // Unregistering comes after delegation, so the delegate still receives the completion
        // event itself.
        if (data.state == DownloadState.ON_COMPLETE) {
            owner.unregister(this);
        }
    }
}
