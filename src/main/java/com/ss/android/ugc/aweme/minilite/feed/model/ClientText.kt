/*
 * Holds a markup string, empty by default, plus optional extra text structures, read from JSON by
 * Gson and Java-serializable.
 */
package com.ss.android.ugc.aweme.minilite.feed.model

import com.google.gson.annotations.SerializedName as JsonField
import java.io.Serializable

data class ClientText(
    @JsonField(value = "markup_text")
    val markupText: String = "",

    @JsonField(value = "text_extra")
    val textExtra: List<TextExtraStruct>? = null
) : Serializable
