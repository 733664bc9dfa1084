/*
 * Returns the fragment's visibility as it is at each invoke, not a value captured once.
 */
package app.core

import com.ss.android.ugc.aweme.minilite.feed.fyp.FypFeedFragment

/**
 * The For You page's enabled check for its re-fetch checker: checks run while the page is visible.
 */
class FypErrorCheckListener(val fragment: FypFeedFragment) : () -> Boolean {
    override fun invoke(): Boolean = fragment.isPageVisible
}
