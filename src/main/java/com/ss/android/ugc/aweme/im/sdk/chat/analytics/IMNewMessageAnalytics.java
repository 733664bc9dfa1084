/*
 * A final class whose only member is an empty nested Service class.
 */
package com.ss.android.ugc.aweme.im.sdk.chat.analytics;

public final class IMNewMessageAnalytics {
    public static final class Service {
    }
}
