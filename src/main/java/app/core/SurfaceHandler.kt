/*
 * Keeps the player component's current Surface and whether SurfaceRegistry had a holder for it
 * when it was set. updateSurface uses that, or a fresh holder lookup, to decide whether to post a
 * SurfaceRefreshTask for a flagged surface. onPlayerAttached installs a SurfaceCallback on the
 * engine.
 */
package app.core

import android.view.Surface
import com.ss.ttvideoengine.TTVideoEngine

class SurfaceHandler(componentContext: ComponentContext) : BasePlayerComponent(componentContext) {

    @JvmField
    var surface: Surface? = null
    @JvmField
    var surfaceReady: Boolean = false

    override fun setSurface(surface: Surface?) {
        this.surface = surface
        // surfaceReady only changes for a non-null surface, so clearing keeps the old value.
        if (surface != null) {
            val holder = SurfaceRegistry.getHolder(surface)
            surfaceReady = holder != null
        }
    }

    override fun clearSurface() {
        this.surface = null
    }

    // Posts a refresh task for a flagged player-kit surface that has no holder yet
    override fun updateSurface() {
        val engine: TTVideoEngine = context.getEngine() ?: return
        // With checkEngineState set, the method returns unless LFFL(43) reports 2.
        if (context.config().checkEngineState && engine.LFFL(43) != 2) return

        val localSurface = surface

        val skipRefresh: Boolean
        val effectiveSurface: Surface?

        if (PlayerFlags.checkSurfaceHolder.value as Boolean) {
            if (localSurface == null || SurfaceRegistry.getHolder(localSurface) != null) return
            skipRefresh = false
            effectiveSurface = localSurface
        } else {
            effectiveSurface = surface
            skipRefresh = surfaceReady
        }

        if (!skipRefresh && localSurface != null && effectiveSurface == localSurface && effectiveSurface != null) {
            val ref = SurfaceRegistry.flaggedSurfaces[effectiveSurface]
            // A task is posted only for a surface marked true in flaggedSurfaces, with the refresh
            // flag on, and only if it is a PlayerKitSurface.
            if (ref != null && ref == true) {
                if ((PlayerFlags.refreshFlaggedSurface.value as Boolean)) {
                    if (localSurface is PlayerKitSurface) {
                        val refreshTask = SurfaceRefreshTask(localSurface)
                        handler.post(refreshTask)
                    }
                }
            }
        }
    }

    override fun onSurfaceDetached(z: Boolean) {
        this.surface = null
    }

    override fun onPlayerAttached() {
        val playerContext = context.getEngine() ?: return

        val callback = SurfaceCallback(playerContext, this)
        playerContext.setCallback(callback)
    }
}
