package app.core

import com.ss.android.ugc.aweme.minilite.feed.cell.interestcard.InterestItemMetaData

/**
 * The interests the feed's interest guide card offers (lang_text is a string resource). No file of
 * the first commit fills it, so the card shows an empty list until something does.
 */
object InterestDataSource {
    @JvmField val items: MutableList<InterestItemMetaData> = mutableListOf()
}
