/*
 * Final class ChatRoomEventTrackingStore with one member-less static nested class, Service.
 */
package com.ss.android.ugc.aweme.im.sdk.chat.utils;

public final class ChatRoomEventTrackingStore {
    public static final class Service {
    }
}
