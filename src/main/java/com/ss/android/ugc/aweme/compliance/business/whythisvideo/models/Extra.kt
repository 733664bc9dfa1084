/*
 * Maps the extra JSON block; the aliased SerializedName annotation binds each snake_case key to
 * its property.
 */
package com.ss.android.ugc.aweme.compliance.business.whythisvideo.models

import com.google.gson.annotations.SerializedName as _3oZ

data class Extra(
    @_3oZ("fatal_item_ids")
    val fatalItemIds: List<String> = listOf(),
    @_3oZ("logid")
    val logId: String? = "",
    @_3oZ("now")
    val now: Long? = 0
)
