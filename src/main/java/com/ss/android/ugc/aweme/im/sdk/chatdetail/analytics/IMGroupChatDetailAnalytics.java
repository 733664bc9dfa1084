/*
 * Final class IMGroupChatDetailAnalytics with one member-less static nested class, Service.
 */
package com.ss.android.ugc.aweme.im.sdk.chatdetail.analytics;

public final class IMGroupChatDetailAnalytics {
    public static final class Service {
    }
}
