/*
 * Static tables that map a Surface to its holder, view, flag or loader. Weak keys let an entry
 * vanish once nothing else references its Surface. Only the SurfaceView and TextureView maps are
 * wrapped for synchronized access.
 */
package app.core;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class SurfaceRegistry {
    public static final WeakHashMap<Surface, SurfaceHolder> holderBySurface = new WeakHashMap<>();
    public static final Map<Surface, SurfaceView> surfaceViewBySurface = Collections.synchronizedMap(new WeakHashMap<>());
    public static final Map<Surface, TextureView> textureViewBySurface = Collections.synchronizedMap(new WeakHashMap<>());
    public static final WeakHashMap<Surface, Boolean> flaggedSurfaces = new WeakHashMap<>();
    public static final WeakHashMap<Surface, MediaSourceLoader> surfaceOwners = new WeakHashMap<>();

    public static final SurfaceHolder getHolder(Surface surface) {
        return holderBySurface.get(surface);
    }

    /**
     * Returns null for a null surface without querying the map.
     */
    public static final SurfaceView getSurfaceView(Surface surface) {
        if (surface != null) {
            return surfaceViewBySurface.get(surface);
        }
        return null;
    }
}
