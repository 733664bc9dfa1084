/*
 * A Kotlin object whose single mutable list of eight interest entries, in a fixed order, is a
 * static field to Java callers through @JvmField.
 */
package app.core

import com.ss.android.ugc.aweme.minilite.feed.cell.interestcard.InterestItemMetaData
import com.tiktok.lite.go.R

/**
 * The interests the feed's interest guide card offers (lang_text is a string resource): a plain
 * list shipped with the app, as no file of the first commit holds one.
 */
object InterestDataSource {
    /**
     * Each entry pairs a key string, a string resource for its label and an emoji. The list is
     * mutable and shared, so a change made through it is seen by every reader.
     */
    @JvmField val items: MutableList<InterestItemMetaData> = mutableListOf(
        InterestItemMetaData("comedy", R.string.interest_comedy, "😂"),
        InterestItemMetaData("dance", R.string.interest_dance, "💃"),
        InterestItemMetaData("food", R.string.interest_food, "🍔"),
        InterestItemMetaData("sports", R.string.interest_sports, "⚽"),
        InterestItemMetaData("animals", R.string.interest_animals, "🐶"),
        InterestItemMetaData("music", R.string.interest_music, "🎵"),
        InterestItemMetaData("travel", R.string.interest_travel, "✈️"),
        InterestItemMetaData("gaming", R.string.interest_gaming, "🎮"),
    )
}
