package app.core

import com.ss.android.ugc.aweme.minilite.feed.fyp.FypFeedFragment
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme

/**
 * The swipe-up guide is shown over the item at position: the page keeps where (swipeUpGuidePosition,
 * swipeUpGuideAwemeId), so a manual swipe to another item dismisses it.
 */
class SwipeUpGuideShownCallback(
    private val fragment: FypFeedFragment,
    private val position: Int,
    private val aweme: Aweme,
) : () -> Unit {
    override fun invoke() {
        fragment.swipeUpGuidePosition = position
        fragment.swipeUpGuideAwemeId = aweme.aid ?: ""
    }
}
