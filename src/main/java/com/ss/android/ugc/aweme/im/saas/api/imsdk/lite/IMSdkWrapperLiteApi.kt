/*
 * An interface that returns, for a conversation id, a list of video message records with nullable
 * message, conversation and item ids.
 */
package com.ss.android.ugc.aweme.im.saas.api.imsdk.lite

/**
 * The native IM SDK as the host reads it: the video messages of a conversation.
 */
interface IMSdkWrapperLiteApi {
    fun getVideoMessages(conversationId: String): List<VideoMessageInfo>

    class VideoMessageInfo(val messageId: String?, val conversationId: String?, val awemeId: String?)
}
