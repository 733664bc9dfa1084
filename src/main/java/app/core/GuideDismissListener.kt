/*
 * Dismisses only while the tooltip reference still points at this holder, so a touch on a guide
 * already replaced does nothing.
 */
package app.core

/**
 * The swipe-up guide was touched: it is taken off the screen.
 */
class GuideDismissListener(private val holder: ViewHolderTarget) : () -> Unit {
    override fun invoke() {
        if (TooltipRef.holderRef?.get() === holder) {
            TooltipRef.dismiss(false)
        }
    }
}
