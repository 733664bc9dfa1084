/*
 * rootView and pager are fixed at construction. view stays null until set, shown starts false, and
 * callers update both directly.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import common.FeedViewPager

/**
 * The swipe-up guide on screen: the activity's content view it is added to, the feed pager it
 * guides, and the guide view (inflated once); shown once its fade-in ended.
 */
class ViewHolderTarget(
    @JvmField val rootView: ViewGroup,
    @JvmField val pager: FeedViewPager,
) {
    @JvmField var view: View? = null
    @JvmField var shown: Boolean = false
}
