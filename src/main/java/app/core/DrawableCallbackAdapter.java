/*
 * Forwards a child drawable's invalidate, schedule and unschedule callbacks to the ShadowDrawable
 * it was built with, which then passes them on through its own callback.
 */
package app.core;

import android.graphics.drawable.Drawable;

public final class DrawableCallbackAdapter implements Drawable.Callback {

    public final ShadowDrawable target;

    public DrawableCallbackAdapter(ShadowDrawable shadowDrawable) {
        this.target = shadowDrawable;
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void invalidateDrawable(Drawable drawable) {
        this.target.invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
        this.target.scheduleSelf(runnable, when);
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        this.target.unscheduleSelf(runnable);
    }
}
