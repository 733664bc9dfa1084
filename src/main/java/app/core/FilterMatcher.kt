package app.core

import com.ss.android.ugc.aweme.simkit.impl.bitrateselector.Filter
import com.ss.android.ugc.aweme.simkit.impl.bitrateselector.FilterGroup
import kotlin.jvm.internal.Lambda

/**
 * True if any allowed group of [filter] matches the gear,
 * or if there is no allowed group to decide.
 */
class FilterMatcher(val filter: Filter) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        val gear = p1 as VideoGear
        var result: Boolean? = null
        filter.allowGroup?.let { groups: List<FilterGroup> ->
            for (group in groups) {
                // Once a group matches, the remaining groups are no longer checked.
                if (result != true) {
                    result = group.isMatch(gear)
                }
            }
        }
        // A null or empty allowGroup gives true, and so does an all-null result.
        return result ?: true
    }
}
