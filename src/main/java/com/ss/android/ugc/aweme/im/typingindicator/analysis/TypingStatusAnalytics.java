/*
 * Final class TypingStatusAnalytics with one member-less static nested class, Service.
 */
package com.ss.android.ugc.aweme.im.typingindicator.analysis;

public final class TypingStatusAnalytics {
    public static final class Service {
    }
}
