/*
 * Keeps the guide's state in one process-wide object whose fields are volatile, so a write on one
 * thread is seen by reads on others. guideShown is computed once, when the object loads, from
 * either stored flag, so later writes to the store change it only if it is assigned again.
 */
package app.core

import android.view.ViewGroup
import com.bytedance.keva.Keva
import java.lang.ref.WeakReference

/**
 * The For You page's one-time swipe-up guide: its store ("hasSwipedUp": the user swiped by hand;
 * "swipe_up_keva": the guide was shown), whether it is done (guideShown), the guide on screen
 * (holderRef, weakly), the page it is reported for and when it was last shown.
 */
object TooltipRef {
    @JvmField val keva: Keva = Keva.getRepo("swipe_up_guide")
    @JvmField @Volatile var guideShown: Boolean =
        keva.getBoolean("hasSwipedUp", false) || keva.getBoolean("swipe_up_keva", false)
    @JvmField @Volatile var holderRef: WeakReference<ViewHolderTarget>? = null
    @JvmField @Volatile var enterFrom: String? = null
    @JvmField @Volatile var lastShowMillis: Long = 0L

    /** Takes the guide off the screen (force: the user swiped to another item by hand). */
    @JvmStatic
    fun dismiss(force: Boolean) {
        // A missing reference, a collected holder or a holder without a view means nothing is on
        // screen, so the call does nothing.
        val holder = holderRef?.get() ?: return
        val view = holder.view ?: return
        view.animate().cancel()
        (view.parent as? ViewGroup)?.removeView(view)
        holder.view = null
        holderRef = null
    }
}
