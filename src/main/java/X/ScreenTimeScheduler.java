/*
 * Keeps at most one pending lock on the main looper. schedule always cancels first, then posts
 * lockDue after timeLockSelfInMin minutes and records when it falls due. When lockDue fires it
 * clears that time and logs a screen_time_lock_due event.
 */
package X;

import android.os.Handler;
import android.os.Looper;

import com.ss.android.ugc.aweme.compliance.business.protection.digitalwellbeing.DigitalWellbeingSetting;
import com.ss.android.common.lib.AppLogNewUtils;

import org.json.JSONObject;

/**
 * Runs the self time lock: once scheduled, the lock falls due after the setting's
 * timeLockSelfInMin minutes of use; cancel drops a pending lock.
 */
public final class ScreenTimeScheduler {
    private static final ScreenTimeScheduler INSTANCE = new ScreenTimeScheduler();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This one Runnable instance is posted each time, so removeCallbacks in cancel finds and drops
     * exactly the pending lock.
     */
    private final Runnable lockDue = () -> {
        this.dueAtMillis = 0L;
        AppLogNewUtils.onEventV3("screen_time_lock_due", new JSONObject());
    };
    /** When the pending lock falls due (uptime millis), or 0 when none is pending. */
    public volatile long dueAtMillis;

    private ScreenTimeScheduler() {
    }

    public static ScreenTimeScheduler getInstance() {
        return INSTANCE;
    }

    public void schedule() {
        cancel();
        DigitalWellbeingSetting setting = DigitalWellbeingStore.setting;
        // A missing setting or a non-positive minute count leaves nothing pending, because cancel
        // has already run.
        if (setting == null || setting.timeLockSelfInMin <= 0) {
            return;
        }
        // Example: 30 minutes gives 30 * 60000 = 1,800,000 ms; the long literal makes the
        // multiplication long, so large minute counts don't overflow int.
        long delay = setting.timeLockSelfInMin * 60_000L;
        // Uptime millis are the clock postDelayed uses, so dueAtMillis matches the moment the
        // handler runs; that clock pauses while the device sleeps.
        dueAtMillis = android.os.SystemClock.uptimeMillis() + delay;
        handler.postDelayed(lockDue, delay);
    }

    public void cancel() {
        handler.removeCallbacks(lockDue);
        dueAtMillis = 0L;
    }
}
