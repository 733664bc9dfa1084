/*
 * Declares a final class with no fields, constructors or methods of its own.
 */
package com.ss.android.ugc.aweme.analytics;

public final class IMNewChatDetailAnalyticsImpl {
}
