/*
 * Because the task runs some time after it is created, it first checks that the saved activity is
 * still alive. It then starts an intent for the activity's own class with
 * FLAG_ACTIVITY_REORDER_TO_FRONT, which moves the existing instance in the task to the top instead
 * of creating another.
 */
package app.core;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;

/**
 * Posted after a lite activity was swapped for the stub: brings the mini MainActivity that was on
 * top back to the front, so the stub stays hidden behind it.
 */
public final class TopActivityTask implements Runnable {
    public final Instrumentation instrumentation;
    public final Activity topActivity;

    public TopActivityTask(Instrumentation instrumentation, Activity topActivity) {
        this.instrumentation = instrumentation;
        this.topActivity = topActivity;
    }

    @Override
    public void run() {
        if (topActivity.isFinishing() || topActivity.isDestroyed()) {
            return;
        }
        topActivity.startActivity(new Intent(topActivity, topActivity.getClass()).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
    }
}
