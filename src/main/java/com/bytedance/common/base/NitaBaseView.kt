package com.bytedance.common.base

/**
 * Base of a Nita view: a view prepared ahead of its page and kept in NitaCache under its cache key until released.
 */
abstract class NitaBaseView {
    /** Order among the views prepared ahead. */
    abstract val priority: Int

    /** When the view is prepared. */
    abstract val loadMode: LoadMode

    /** The key the prepared view is kept under: one entry per view class. */
    open val cacheKey: String
        get() = javaClass.name
}
