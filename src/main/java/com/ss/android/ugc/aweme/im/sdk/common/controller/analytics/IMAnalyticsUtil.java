/*
 * Final class IMAnalyticsUtil with one member-less static nested class, Service.
 */
package com.ss.android.ugc.aweme.im.sdk.common.controller.analytics;

public final class IMAnalyticsUtil {
    public static final class Service {
    }
}
