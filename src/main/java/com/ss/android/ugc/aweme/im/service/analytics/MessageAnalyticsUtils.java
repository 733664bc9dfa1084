/*
 * Declares MessageAnalyticsUtils as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.im.service.analytics;

public final class MessageAnalyticsUtils {
}
