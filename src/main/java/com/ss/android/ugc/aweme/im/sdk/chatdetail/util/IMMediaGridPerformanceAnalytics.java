/*
 * Final class IMMediaGridPerformanceAnalytics with one member-less static nested class, Service.
 */
package com.ss.android.ugc.aweme.im.sdk.chatdetail.util;

public final class IMMediaGridPerformanceAnalytics {
    public static final class Service {
    }
}
