package app.core

import com.ss.android.ugc.aweme.minilite.feed.FeedFragment

internal class FeedVisibilityAction(
    private val resultHolder: Box<Boolean>,
    private val fragment: FeedFragment,
) : () -> Unit {

    override fun invoke() {
        resultHolder.element = fragment.swipeToNextAweme()
        // A false or null swipe result both release the pending gate.
        if (resultHolder.element != true) {
            NujSwipeGate.consumePending()
        }
    }
}
