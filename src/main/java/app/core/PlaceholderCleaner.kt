/*
 * Owns the shared landing placeholder and the pending flag that schedule acts on. schedule builds
 * one removal runnable that is posted when the pager is already idle, or else runs from a one-shot
 * page-change listener. The runnable clears pending before submitting RemoveDataTask to the For
 * You channel's executor, so later runs do nothing until pending is set again.
 */
package app.core

import androidx.viewpager.widget.ViewPager
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import common.FeedViewPager

/**
 * The landing-page placeholder item the For You feed puts first while consent is pending; built once
 * and reused until consent no longer applies.
 */
object PlaceholderCleaner {
    @JvmField @Volatile var pendingAweme: Aweme? = null
    /** Set while removing the landing placeholder is scheduled (the user left it for a real item). */
    @JvmField @Volatile var pending: Boolean = false

    /**
     * The user left the landing placeholder for a real item: once the pager is idle (at once if it
     * already was), the placeholder is removed from the For You store (RemoveDataTask, whose
     * operation 40 moves the pager to the item's new index), unless the page cleared pending first.
     */
    @JvmStatic
    fun schedule(pager: FeedViewPager?, adapter: AwemePagerAdapter, wasIdle: Boolean) {
        if (pager == null) return
        // Captured up front, so the removal targets this item's aid even if the adapter's items
        // change before the runnable runs.
        val placeholder = adapter.items.firstOrNull { it.awemeType == 4 } ?: return
        val remove = Runnable {
            if (pending) {
                pending = false
                val channel = FeedManagerRegistry.INSTANCE.getOrCreate("Foryou")
                channel.executor.execute(RemoveDataTask(channel, null, System.currentTimeMillis(), placeholder.aid))
            }
        }
        if (wasIdle) {
            pager.post(remove)
        } else {
            pager.pageChangeListeners.add(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageScrollStateChanged(state: Int) {
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        pager.pageChangeListeners.remove(this)
                        remove.run()
                    }
                }
            })
        }
    }
}
