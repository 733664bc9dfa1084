/*
 * Static helpers that prefix every tag with "BWDL-", so the tag "ChannelConfiguration" logs as
 * "BWDL-ChannelConfiguration". log writes at info level, d at debug, and e and logError both at
 * error level.
 */
package com.sdk.bwdl.StateMachine;

import android.util.Log;

/**
 * Logging for the BWDL link state machines: log/d at debug level, e/logError at error level.
 */
public final class DataLinkLog {
    private static final String PREFIX = "BWDL-";

    private DataLinkLog() {
    }

    public static void log(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }
}
