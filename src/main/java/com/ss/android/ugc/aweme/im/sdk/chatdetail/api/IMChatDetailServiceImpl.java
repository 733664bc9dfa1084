/*
 * Declares IMChatDetailServiceImpl as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.im.sdk.chatdetail.api;

public final class IMChatDetailServiceImpl {
}
