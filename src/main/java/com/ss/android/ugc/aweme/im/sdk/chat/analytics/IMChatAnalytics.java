/*
 * Final, with nothing inside except an empty public static nested Service.
 */
package com.ss.android.ugc.aweme.im.sdk.chat.analytics;

public final class IMChatAnalytics {
    public static final class Service {
    }
}
