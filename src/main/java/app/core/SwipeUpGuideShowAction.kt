/*
 * Wraps the updater as a no-argument Kotlin function; invoking it just forwards the call.
 */
package app.core

/**
 * Run once the swipe-up guide is on screen: tells the page where it is shown (FypFeedPositionUpdater).
 */
class SwipeUpGuideShowAction(private val callback: FypFeedPositionUpdater) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
