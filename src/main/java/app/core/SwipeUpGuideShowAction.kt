package app.core

/**
 * Run once the swipe-up guide is on screen: tells the page through its shown callback.
 */
class SwipeUpGuideShowAction(private val callback: SwipeUpGuideShownCallback) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
