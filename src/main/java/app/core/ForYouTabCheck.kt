package app.core

import com.ss.android.ugc.aweme.minilite.feed.FeedFragment
import kotlin.jvm.internal.Lambda

/**
 * Checks if the current tab is the "For You" feed.
 */
class ForYouTabCheck(val fragment: FeedFragment) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any {
        val pageConfig = fragment.pageConfig.value as FeedPageConfig
        // The page name must be exactly "Foryou" and the tab mode must equal 2.
        return pageConfig.name == "Foryou" && TabMode.current() == 2
    }
}
