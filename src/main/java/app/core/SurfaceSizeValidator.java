/*
 * Surface policy that refuses to set a parent surface only when the size check flag is on and both
 * the layout width and height of the surface are negative, such as MATCH_PARENT (-1) or
 * WRAP_CONTENT (-2). A missing surface, missing layout params or a disabled flag allows it.
 */
package app.core;

import android.view.ViewGroup;

public abstract class SurfaceSizeValidator implements SurfaceControlPolicy {
    @Override
    public final boolean canSetParentSurface(SurfaceHolderView surface) {
        if (!PlayerFeatureFlags.surfaceSizeCheck.getValue()) {
            return true;
        }
        if (surface == null) {
            return true;
        }
        ViewGroup.LayoutParams params = surface.getLayoutParams();
        if (params != null && params.width < 0 && surface != null) {
            params = surface.getLayoutParams();
            if (params != null && params.height < 0) {
                if (HardwareDecodeState.enabled) {
                    HardwareDecodeState.log("BaseSurfaceControlSession", "surface view size not set. ignore setParentSurfaceControl. sometimes it happens when video enters landscape screen");
                }
                return false;
            }
        }
        return true;
    }
}
