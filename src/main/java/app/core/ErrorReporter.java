/*
 * Builds a string map of failure details, sends it through AppLogV3Logger, and releases a latch
 * whether or not sending succeeded.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Reports a start-up failure as an analytics event.
 */
public final class ErrorReporter {
    /**
     * Sends the event with the business id, task id, channel and stack trace, then counts the latch
     * down so a caller waiting on it goes on, even if sending failed.
     */
    public static void report(int bizId, int taskId, Context context, String traceback, String channel, String event, CountDownLatch latch) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("biz_id", String.valueOf(bizId));
            params.put("task_id", String.valueOf(taskId));
            params.put("channel", channel);
            // A null context gives an empty package name instead of a failure.
            params.put("package_name", context != null ? context.getPackageName() : "");
            params.put("stack_trace", traceback);
            AppLogV3Logger.logEvent(event, params);
        } finally {
            // Runs in finally, so an exception from logEvent still propagates after the countdown
            // and the waiting thread is not left blocked.
            latch.countDown();
        }
    }
}
