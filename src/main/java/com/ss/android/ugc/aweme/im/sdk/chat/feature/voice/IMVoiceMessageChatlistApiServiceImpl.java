/*
 * Declares IMVoiceMessageChatlistApiServiceImpl as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.im.sdk.chat.feature.voice;

public final class IMVoiceMessageChatlistApiServiceImpl {
}
