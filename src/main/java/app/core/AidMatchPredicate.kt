/*
 * Matches a feed item whose aid exactly equals the given id.
 */
package app.core

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme

internal class AidMatchPredicate(
    private val awemeId: String,
) : (Aweme) -> Boolean {

    override fun invoke(aweme: Aweme): Boolean = aweme.aid == awemeId
}
