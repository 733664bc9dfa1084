/*
 * One Gson-mapped choice offered by an Entrance, carrying an entrance key, an item key, filter
 * rules and a request slot lock integer.
 */
package com.ss.android.ugc.aweme.tab.fcp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Candidate(
    @SerializedName("entrance_key")
    val entranceKey: String? = null,

    @SerializedName("request_slot_lock")
    val requestSlotLock: Int? = null,

    @SerializedName("filter_rules")
    val filterRules: Map<String, Boolean>? = null,

    @SerializedName("item_key")
    val itemKey: String? = null
): Serializable
