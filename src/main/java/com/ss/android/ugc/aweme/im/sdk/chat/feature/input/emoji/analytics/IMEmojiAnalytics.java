/*
 * Final class IMEmojiAnalytics with one member-less static nested class, Service.
 */
package com.ss.android.ugc.aweme.im.sdk.chat.feature.input.emoji.analytics;

public final class IMEmojiAnalytics {
    public static final class Service {
    }
}
