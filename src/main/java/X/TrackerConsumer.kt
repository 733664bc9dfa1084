package X

import com.ss.android.ugc.aweme.api.AbsUltharLynxTracker

/** The page listener that reports a page's load to its tracker. */
class TrackerConsumer(@JvmField val tracker: AbsUltharLynxTracker)
