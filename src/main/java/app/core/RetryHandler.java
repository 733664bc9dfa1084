/*
 * Handles messages of type 1 by scheduling a RetryTask for the controller with a growing delay,
 * counting attempts in the controller's retryCount. This handler never resets the count, so once
 * it passes three, further messages schedule nothing.
 */
package app.core;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.bpea.transmit.hook.HandlerHook;

import java.util.concurrent.TimeUnit;

import handler.AsyncTraceHandler;

// Schedules delayed retries on the controller for messages of type 1, at most three times.
public final class RetryHandler extends AsyncTraceHandler {

    // Controller whose retry count and retry task are used.
    public final RetryController host;

    public RetryHandler(RetryController host, Looper looper) {
        super(looper);
        this.host = host;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            try {
                int arg1 = msg.arg1;
                // The test passes for every arg1 except 11; for example 10 or 0 proceed, 11 is
                // ignored.
                if (!(arg1 != 10 && arg1 == 11)) {
                    // retryCount is incremented before the empty check, so an empty message object
                    // still uses up one of the three retries.
                    String messageObj = (String) HandlerHook.getMessageObj(msg.obj);
                    try {
                        // The delay grows by four seconds with each retry.
                        if (++host.retryCount <= 3 && !TextUtils.isEmpty(messageObj)) {
                            TaskScheduler scheduler = TaskScheduler.getInstance();
                            RetryTask task = new RetryTask(host);
                            // The delay is 4000 ms times the new count: 4000, 8000 and 12000 ms
                            // for the first three retries.
                            scheduler.schedule(TimeUnit.SECONDS.toMillis(4L) * host.retryCount, task);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Throwable ignored) {
                // Failures while retrying are ignored.
            }
        }
    }
}
