/*
 * A process-wide singleton of mutable fields with no locking, exposed to Java as static fields;
 * whichever write comes last wins.
 */
package app.core

import com.ss.android.ugc.aweme.minilite.feed.cell.interestcard.InterestItemVO

/**
 * The in-feed interest guide's running state for its exit report: where it was entered from, how long
 * it was shown (ms, over all its segments) and the interests it showed.
 */
object InterestGuideState {
    /**
     * Stays "feed" until a caller sets another entry point.
     */
    @JvmField var enterFrom: String = "feed"
    /** Set once the guide's show event is reported (its first dispatch). */
    @JvmField var shown: Boolean = false
    /**
     * Starts at 0 and grows as segment times are added.
     */
    @JvmField var duration: Long = 0L
    @JvmField val shownList: MutableList<InterestItemVO> = mutableListOf()
}
