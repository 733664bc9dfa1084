/*
 * An empty final class whose only member is an equally empty nested Service class.
 */
package com.ss.android.ugc.aweme.analytics;

public final class IMGroupLiveAnalytics {
    public static final class Service {
    }
}
