/*
 * Gson-mapped, Serializable model of one policy notice block. Each property is bound to a JSON key
 * by name, and two Kotlin names differ from their keys.
 */
package com.ss.android.ugc.aweme.pns.usercommunication.api

import com.google.gson.annotations.SerializedName as JsonField

import java.io.Serializable

/**
 * id comes from "event_tracking_id" and blockActions from "block_extra". type defaults to empty,
 * and default defaults to false.
 */
data class PolicyNoticeBlock(
    @JsonField("type")
    val type: String = "",
    @JsonField("event_tracking_id")
    val id: String? = null,
    @JsonField("title")
    val title: String? = null,
    @JsonField("body")
    val body: String? = null,
    @JsonField("body_link_list")
    val bodyLinkList: List<PolicyBodyLinkListUPSdk>? = null,
    @JsonField("default")
    val default: Boolean? = false,
    @JsonField("pin")
    val pin: String? = null,
    @JsonField("actions")
    val actions: List<PolicyNoticeActionUPSdk>? = null,
    @JsonField("block_extra")
    val blockActions: Map<String, Any>? = null
) : Serializable
