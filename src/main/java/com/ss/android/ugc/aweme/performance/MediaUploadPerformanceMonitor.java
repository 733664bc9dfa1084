/*
 * Declares an empty final class whose nested static Service is empty too.
 */
package com.ss.android.ugc.aweme.performance;

public final class MediaUploadPerformanceMonitor {
    public static final class Service {
    }
}
