/*
 * Lazily creates one background thread and handler on first request, then returns that same
 * handler every time. The handler drives repeating timers carried in messages: a ReportTimer
 * message runs the timer's task and reposts itself after the timer's delay, so the loop keeps
 * going until the task becomes null or the delay becomes negative.
 */
package X;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * Background handler of the API calling inventory. A timer message runs its ReportTimer's task and
 * schedules the next run, until the timer is stopped.
 */
public final class HandlerHolder {
    public static final int TIMER_MESSAGE = -529657540;

    private static Handler handler;

    private HandlerHolder() {
    }

    /**
     * Synchronized so that two first callers cannot start two threads and two handlers.
     */
    public static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("pumbaa_api_calling");
            thread.start();
            handler = new Handler(thread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // Ignores messages with any other what value or with a payload that is not a
                    // ReportTimer.
                    if (msg.what != TIMER_MESSAGE || !(msg.obj instanceof ReportTimer)) {
                        return;
                    }
                    ReportTimer timer = (ReportTimer) msg.obj;
                    Runnable task = timer.task;
                    long delay = timer.delayMillis;
                    // The fields are read on every run, so setting the task to null or the delay
                    // below zero ends the loop without a repost.
                    if (task == null || delay < 0) {
                        return;
                    }
                    task.run();
                    // Reposts only after the task has run, so the period is the delay plus the run
                    // time; for example, a 1000 ms delay and a 50 ms task fire about every 1050
                    // ms.
                    sendMessageDelayed(obtainMessage(TIMER_MESSAGE, timer), delay);
                }
            };
        }
        return handler;
    }
}
