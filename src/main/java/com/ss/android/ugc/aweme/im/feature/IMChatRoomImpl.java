/*
 * A final class with no members, so it cannot be subclassed.
 */
package com.ss.android.ugc.aweme.im.feature;

public final class IMChatRoomImpl {
}
