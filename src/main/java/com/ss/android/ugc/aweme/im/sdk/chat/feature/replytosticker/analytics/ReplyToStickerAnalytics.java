/*
 * Final class ReplyToStickerAnalytics with one member-less static nested class, Service.
 */
package com.ss.android.ugc.aweme.im.sdk.chat.feature.replytosticker.analytics;

public final class ReplyToStickerAnalytics {
    public static final class Service {
    }
}
