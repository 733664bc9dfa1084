/*
 * Marker interface that adds no members to EventLogger.
 */
package com.ss.android.ugc.aweme.ad.splash.report;

import app.core.EventLogger;

public interface ITakeoverEventLogger extends EventLogger {
}
