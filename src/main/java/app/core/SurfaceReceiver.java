/*
 * Player component that receives surface changes and ignores them, overriding the base hook with
 * an empty body.
 */
package app.core;

import android.view.Surface;

public final class SurfaceReceiver extends BasePlayerComponent {
    public SurfaceReceiver(ComponentContext componentContext) {
        super(componentContext);
    }

    @Override
    public final void onSurfaceChanged(Surface surface) {
    }
}
