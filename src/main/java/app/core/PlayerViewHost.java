/*
 * Lets the player find where to render: the container view, the output surface, whether a
 * TextureView is used directly, and a surface lifecycle listener.
 */
package app.core;

import android.view.Surface;
import android.widget.FrameLayout;

/**
 * Supplies the view container, the surface and a custom surface lifecycle listener.
 */
public interface PlayerViewHost {
    boolean isUseTextureViewDirectly();
    FrameLayout getPlayViewContainer();
    Surface getSurface();
    SurfaceListener getCustomSurfaceLifecycleListener();
}
