/*
 * Declares ChatDetailImpl as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.im.sdk.chatdetail.refactor;

public final class ChatDetailImpl {
}
