/*
 * Declares QuotedMessageSenderImpl as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.im.sdk.chat.feature.quoted;

public final class QuotedMessageSenderImpl {
}
