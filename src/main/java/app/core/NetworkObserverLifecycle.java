/*
 * Lifecycle observer that reacts only to destroy. It tears down the dialog controller's page-bound
 * work by detaching its skeleton, unregistering its network observer and cancelling its pending
 * timeout runnable, then removes itself from the lifecycle. All other callbacks are empty.
 */
package app.core;

public final class NetworkObserverLifecycle implements PageLifecycleObserver {
    public final RetentionDialogController host;

    public NetworkObserverLifecycle(RetentionDialogController retentionDialogController) {
        this.host = retentionDialogController;
    }

    @Override // app.core.PageLifecycleObserver
    public final void onCreate(LifecycleOwner lifecycleOwner) {
    }

    @Override // app.core.PageLifecycleObserver
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        this.host.detachSkeleton();
        NetworkObserver networkObserver = this.host.networkObserver;
        // Unregistering is skipped when the controller holds no network observer.
        if (networkObserver != null) {
            NetworkObserverHolderKt.getNetworkObserverHolderV2().unregister(networkObserver);
        }
        this.host.getHandler().removeCallbacks(this.host.timeoutRunnable);
        // Removing itself last means later events from this owner's lifecycle no longer reach this
        // observer.
        lifecycleOwner.getLifecycle().removeObserver(this);
    }

    @Override // app.core.PageLifecycleObserver
    public final void onPause(LifecycleOwner lifecycleOwner) {
    }

    @Override // app.core.PageLifecycleObserver
    public final void onResume(LifecycleOwner lifecycleOwner) {
    }

    @Override // app.core.PageLifecycleObserver
    public final void onStart(LifecycleOwner lifecycleOwner) {
    }

    @Override // app.core.PageLifecycleObserver
    public final void onStop(LifecycleOwner lifecycleOwner) {
    }
}
