/*
 * Declares an empty final class, whose only constructor is implicit.
 */
package com.ss.android.ugc.aweme.im.chatroom.quoted.area;

public final class IMQuotedAreaService {
}
