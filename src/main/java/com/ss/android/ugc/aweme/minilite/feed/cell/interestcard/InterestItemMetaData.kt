/*
 * Holds one interest item's id, emoji and lang_text as nullable fields that Gson maps from JSON.
 */
package com.ss.android.ugc.aweme.minilite.feed.cell.interestcard

import com.google.gson.annotations.SerializedName as JsonField
import java.io.Serializable

/**
 * Here lang_text parses as an Int, not a String.
 */
data class InterestItemMetaData(
    @JsonField("id")
    var id: String? = null,
    @JsonField("lang_text")
    var langText: Int? = null,
    @JsonField("emoji")
    var emoji: String? = null
) : Serializable
