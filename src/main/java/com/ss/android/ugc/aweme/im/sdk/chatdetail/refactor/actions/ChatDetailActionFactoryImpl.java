/*
 * Declares ChatDetailActionFactoryImpl as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.im.sdk.chatdetail.refactor.actions;

public final class ChatDetailActionFactoryImpl {
}
