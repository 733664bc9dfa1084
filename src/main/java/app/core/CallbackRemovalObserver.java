/*
 * On the destroy event, cancels the pending runnable on its handler and unregisters itself, so the
 * runnable cannot run after the lifecycle ends. Other events are ignored.
 */
package app.core;

import android.os.Handler;

public final class CallbackRemovalObserver implements LifecycleStateObserver {
    public final Handler handler;
    public final Runnable runnable;

    public CallbackRemovalObserver(Handler handler, RunnableTask runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override
    public final void onStateChanged(LifecycleHost source, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_DESTROY) {
            handler.removeCallbacks(runnable);
            source.getLifecycle().removeObserver(this);
        }
    }
}
