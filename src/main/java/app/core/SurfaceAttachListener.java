package app.core;

import android.os.Build;
import android.view.View;

public final class SurfaceAttachListener implements View.OnAttachStateChangeListener {
    public final SurfaceProxy holder;

    @Override
    public final void onViewDetachedFromWindow(View view) {
        if (this.holder.containerHolder != null) {
            this.holder.containerHolder.layoutListener = null;
            this.holder.containerHolder.enabled = false;
        }
    }

    public SurfaceAttachListener(SurfaceProxy surfaceProxy) {
        this.holder = surfaceProxy;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        if (this.holder.containerHolder != null) {
            // The container is enabled only on API 29 or later with PlayerFeatureFlags on. This matches
            // the condition under which SurfaceProxy registers this listener at all.
            this.holder.containerHolder.enabled = Build.VERSION.SDK_INT >= 29 && PlayerFeatureFlags.isEnabled();
            this.holder.containerHolder.layoutListener = this.holder.layoutChangeHelper;
        }
    }
}
