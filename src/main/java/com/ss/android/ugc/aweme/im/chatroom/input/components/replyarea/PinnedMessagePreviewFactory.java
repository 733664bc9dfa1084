/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.ss.android.ugc.aweme.im.chatroom.input.components.replyarea;

public final class PinnedMessagePreviewFactory {
}
