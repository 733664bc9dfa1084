/*
 * Declares MessageViewHelperImpl as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.im.sdk.chat.feature.inlinenotice;

public final class MessageViewHelperImpl {
}
