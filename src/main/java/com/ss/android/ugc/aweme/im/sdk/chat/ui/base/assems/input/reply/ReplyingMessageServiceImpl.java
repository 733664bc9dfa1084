/*
 * Declares ReplyingMessageServiceImpl as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.im.sdk.chat.ui.base.assems.input.reply;

public final class ReplyingMessageServiceImpl {
}
