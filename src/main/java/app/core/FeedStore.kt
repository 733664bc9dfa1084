/*
 * One process-wide slot; @Volatile makes a page written on one thread visible to readers on
 * others.
 */
package app.core

import com.ss.android.ugc.aweme.minilite.feed.data.bean.FeedItemList

/**
 * The For You page kept from before this launch: served to an empty feed that opens offline or on
 * its first refresh. Nothing in this build fills it yet (the launch-time feed prefetch is out).
 */
object FeedStore {
    @JvmField @Volatile var feedList: FeedItemList? = null
}
