package X

import com.ss.android.ugc.aweme.api.AbsUltharLynxTracker

/** A page's tracker, as TrackerHook carries it. */
class TrackerWrapper(@JvmField val tracker: AbsUltharLynxTracker)
