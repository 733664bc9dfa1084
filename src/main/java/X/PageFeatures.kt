/*
 * Page keys are held in a CopyOnWriteArraySet, and needsFix is an exact, case-sensitive membership
 * test, so "Search_Home" does not match "search_home".
 */
package X

import java.util.concurrent.CopyOnWriteArraySet

/** Hybrid pages that get a preload hook in their Spark context, by page key. */
object PageFeatures {
    @JvmField
    val fixPages: MutableSet<String> = CopyOnWriteArraySet()

    @JvmStatic
    fun needsFix(pageKey: String): Boolean = pageKey in fixPages
}
