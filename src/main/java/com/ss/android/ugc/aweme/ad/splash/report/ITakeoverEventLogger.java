package com.ss.android.ugc.aweme.ad.splash.report;

import X.EventLogger;

/**
 * Declares no members of its own; it only narrows the EventLogger type.
 */
public interface ITakeoverEventLogger extends EventLogger {
}
