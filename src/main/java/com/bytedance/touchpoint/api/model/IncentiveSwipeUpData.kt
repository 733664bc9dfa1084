/*
 * Gson-mapped payload that nests AnimationData and RequestData beside a title, a list of highlight
 * titles and a notification id, every field nullable and null by default.
 */
package com.bytedance.touchpoint.api.model

import X.BaseModel
import com.google.gson.annotations.SerializedName as JsonKey

data class IncentiveSwipeUpData(
    @JsonKey("title")
    val title: Title? = null,
    @JsonKey("highlight_title")
    val highlightTitle: List<Title>? = null,
    @JsonKey("animation")
    val animationData: AnimationData? = null,
    @JsonKey("request")
    val request: RequestData? = null,
    @JsonKey("notification_id")
    val notificationId: String? = null
) : BaseModel()
