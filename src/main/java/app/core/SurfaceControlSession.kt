/*
 * Owns a child SurfaceControl and the Surface drawn into it, guarded by one ReentrantLock.
 * update() creates the control on first use, then reparents, resizes and shows or hides it
 * whenever the parent or size changes. obtainSurface wraps the control in a Surface and caches it.
 * release() frees both and sets state to 2; after that, update returns early and obtainSurface
 * returns null once the cached surface is cleared.
 */
package app.core

import android.view.Surface
import android.view.SurfaceControl
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.Volatile

class SurfaceControlSession : SurfaceSizeValidator() {
    var width: Int = 0
    var height: Int = 0
    var surface: Surface? = null
    var parentControl: SurfaceControl? = null
    val lock = ReentrantLock()

    /**
     * Starts at 1, and release sets it to 2; update compares it with 2 to refuse any work after
     * release.
     */
    @Volatile
    var state: Int = 1

    @Volatile
    var surfaceControl: SurfaceControl? = null

    override fun update(
        parentSurfaceControl: SurfaceControl?,
        newWidth: Int?,
        newHeight: Int?
    ) {
        lock.lock()
        try {
            // width and height are non-null Ints, so a null newWidth or newHeight always counts as
            // a change. For example, update(p, null, null) stores 0 yet passes this check again on
            // the next identical call.
            if (parentControl != parentSurfaceControl || width != newWidth || height != newHeight) {
                // An invalid parent is skipped entirely. A null parent is accepted and detaches
                // the control, then hides it through setVisibility(false).
                if (parentSurfaceControl == null || parentSurfaceControl.isValid) {
                    if (HardwareDecodeState.enabled) {
                        HardwareDecodeState.log(
                            "mSurfaceControlSession",
                            "parentSurfaceControl:$parentSurfaceControl, width:$newWidth, height:$newHeight"
                        )
                    }
                    // Checked under the same lock release() holds, so no control is created after
                    // release.
                    if (state == 2) {
                        return
                    }
                    parentControl = parentSurfaceControl
                    width = newWidth ?: 0
                    height = newHeight ?: 0
                    val currentWidth = width

                    var sc = surfaceControl
                    if (sc == null) {
                        if (state != 2) {
                            // The buffer size uses the stored width and height, where a null
                            // argument has become 0.
                            sc = SurfaceControl.Builder()
                                .setName("Vod-${sessionCounter.incrementAndGet()}")
                                .setBufferSize(currentWidth, height)
                                .build()
                            surfaceControl = sc
                            if (sc == null) return
                        } else {
                            return
                        }
                    }

                    // The transaction runs for both new and existing controls, so a fresh control
                    // is attached and sized in the same call.
                    if (sc.isValid) {
                        SurfaceControl.Transaction().apply {
                            reparent(sc, parentSurfaceControl)
                            setBufferSize(sc, newWidth ?: 0, newHeight ?: 0)
                            setVisibility(sc, parentSurfaceControl != null)
                            apply()
                        }
                    }
                }
            }
        } finally {
            lock.unlock()
        }
    }

    fun release() {
        lock.lock()
        try {
            // The Surface is released before the SurfaceControl it wraps.
            surface?.release()
            surface = null
            surfaceControl?.release()
            surfaceControl = null
            state = 2
        } finally {
            lock.unlock()
        }
    }

    fun obtainSurface(): Surface? {
        // A cached Surface is returned without taking the lock; only creating one is locked.
        surface?.let { return it }
        lock.lock()
        try {
            val sc = surfaceControl
            if (sc == null || !sc.isValid) return null
            surface = Surface(sc)
            return surface
        } finally {
            lock.unlock()
        }
    }

    override fun toString(): String {
        return "MBSurfaceControlSession:[mSurfaceControl:$surfaceControl, mSurface:$surface], use ReentrantLock"
    }

    companion object {
        /**
         * Shared by every session, so each created control gets a distinct "Vod-N" name.
         */
        val sessionCounter = AtomicInteger(0)
    }
}
