/*
 * Final class IMSearchCommonAnalyticsUtils with one member-less static nested class, Service.
 */
package com.ss.android.ugc.aweme.im.sdk.common.controller.analytics;

public final class IMSearchCommonAnalyticsUtils {
    public static final class Service {
    }
}
