package app.core;

import androidx.lifecycle.Observer;

/**
 * 完成后自动从注册表移除的观察者。
 *
 */
public final class CompletionObserver implements Observer {

    public final Observer<DownloadEvent> delegate = ListenerDefaults.NO_OP;
    public final ItemRegistry owner;

    public CompletionObserver(ItemRegistry owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object event) {
        DownloadEvent data = (DownloadEvent) event;
        // The delegate sees every event, including the completing one, before this observer
        // unregisters itself.
        delegate.onChanged(data);

        if (data.state == DownloadState.ON_COMPLETE) {
            owner.unregister(this);
        }
    }
}
