/*
 * Unregisters a callback from its dispatcher, cancelling it first if it is current, then unlinks
 * this cancellable and fires the enabled-change hook once.
 */
package app.core

/**
 * A [Cancellable] for a [OnBackCallback]
 */
class OnBackCancellable(
    val owner: OnBackDispatcher,
    val callback: OnBackCallback
) : Cancellable {
    override fun cancel() {
        owner.callbacks -= callback
        if (owner.current == callback) {
            callback.handleOnBackCancelled()
            owner.current = null
        }
        callback.removeCancellable(this)
        callback.enabledChangedCallback?.invoke()
        callback.enabledChangedCallback = null
    }
}
