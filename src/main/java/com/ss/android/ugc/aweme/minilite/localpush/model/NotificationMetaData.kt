/*
 * Holds the id, tag, title, content, icon resource and push type of one local notification, mapped
 * from JSON keys by Gson and Serializable so it can be passed as a whole.
 */
package com.ss.android.ugc.aweme.minilite.localpush.model

import com.google.gson.annotations.SerializedName as JsonField

import java.io.Serializable

data class NotificationMetaData(
    // notification id
    @JsonField("notification_id") val notificationId: Int,
    // notification tag
    @JsonField("notification_tag") val notificationTag: String?,
    // 通知标题
    @JsonField("title") val title: String,
    // 通知内容
    @JsonField("content") val content: String,
    // 通知图标
    @JsonField("icon_res") val iconRes: Int,

    // 推送类型
    @JsonField("push_type") var type: String
) : Serializable
