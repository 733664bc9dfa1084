/*
 * Acts on the first lifecycle event at which the host's state is not suspended. It then stops
 * observing, and attaches the referenced view to the host only if that view is already attached to
 * a window.
 */
package app.core;

import android.view.View;

public final class ViewAttachObserver implements LifecycleStateObserver {
    public final ViewAttacher host;
    public final ViewRef viewRef;

    public ViewAttachObserver(ViewAttacher host, ViewRef viewRef) {
        this.host = host;
        this.viewRef = viewRef;
    }

    @Override
    public final void onStateChanged(LifecycleHost source, LifecycleEvent event) {
        if (!host.state.isSuspended()) {
            source.getLifecycle().removeObserver(this);
            View attachView = viewRef.view;
            if (attachView.isAttachedToWindow()) {
                host.attachView(viewRef);
            }
        }
    }
}
