/*
 * Gson model of one blocklist entry: a URL and its names, both nullable.
 */
package com.bytedance.pumbaa.hybrid.governance.jsinjection.settings

import com.google.gson.annotations.SerializedName

data class BlackItem(

    @SerializedName("url")
    val url: String? = null,

    @SerializedName("names")
    val names: List<String>? = null

)
