/*
 * Sets shown only while the holder still holds this very view, so a callback for a replaced view
 * changes nothing.
 */
package app.core

import android.view.View

/**
 * End of the swipe-up guide's fade-in: the guide is fully shown.
 */
class GuideAnimEndAction(private val view: View, private val holder: ViewHolderTarget) : Runnable {
    override fun run() {
        if (holder.view === view) {
            holder.shown = true
        }
    }
}
