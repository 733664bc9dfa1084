/*
 * Serializable interest item with Gson-mapped id, text and emoji, plus a selection flag.
 */
package com.ss.android.ugc.aweme.minilite.feed.cell.interestcard

import com.google.gson.annotations.SerializedName as JsonField
import java.io.Serializable

/**
 * isSelected carries no JSON key, so Gson uses its field name.
 */
data class InterestItemVO(
    @JsonField("id")
    @JvmField var id: String? = null,
    @JsonField("lang_text")
    @JvmField var langText: String? = null,
    @JsonField("emoji")
    @JvmField var emoji: String? = null,
    @JvmField var isSelected: Boolean = false
) : Serializable
