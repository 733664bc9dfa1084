/*
 * Keeps a running seconds counter in a persistent key-value store and reports it as an
 * activity_all_time event. A pause records which activity instance paused and when. The next
 * resume adds the elapsed whole seconds to pending_duration_s and, if pendingFlush is set, reports
 * the total and clears it. The counter, the pending_reported flag and the last session id stay in
 * the store between calls.
 */
package app.core;

import android.app.Activity;

import com.bytedance.keva.Keva;
import com.ss.android.common.applog.AppLog;

import org.json.JSONObject;

public final class ActivityDurationTracker {

    // Lazily resolved Keva repository holding the pending duration state
    public static final LazyValue kevaLazy = LazyFactory.lazy(new KevaAllTimeRepoProvider());

    /**
     * When true, the next resume reports at once. reportPendingDuration runs while this is still
     * true, so it sends lite_app_type 1.
     */
    public static boolean pendingFlush;

    public static volatile long lastSwitchTimeMs;

    public static volatile ActivityRecord pendingActivity;

    public static Keva getKeva() {
        return (Keva) kevaLazy.getValue();
    }

    public static final void onActivityResumed(Activity activity) {
        int hash = activity.hashCode();
        long now = System.currentTimeMillis();
        ActivityRecord pending = pendingActivity;
        // Only a resume of the same instance that last paused counts real time. Any other resume
        // counts one second, because a gap of 1010 ms divides down to 1.
        if (pending == null || pending.activityHash != hash) {
            lastSwitchTimeMs = now - 1010;
        }
        pendingActivity = null;
        // For example, a pause followed by a resume of the same instance 5.4 s later adds 5, and
        // anything under one second is raised to 1.
        int elapsedSec = (int)((now - lastSwitchTimeMs) / 1000);
        if (elapsedSec <= 0) {
            elapsedSec = 1;
        }
        lastSwitchTimeMs = now;
        Keva keva = getKeva();
        int existing = keva.getInt("pending_duration_s", 0);
        keva.storeInt("pending_duration_s", existing + elapsedSec);
        storeCurrentSessionId();
        if (pendingFlush) {
            reportPendingDuration();
            pendingFlush = false;
        }
    }

    public static final void onActivityPaused(Activity activity) {
        String cls = activity.getClass().getName();
        int hash = activity.hashCode();
        ActivityRecord placeholder = new ActivityRecord(cls, hash);
        lastSwitchTimeMs = System.currentTimeMillis();
        pendingActivity = placeholder;
        getKeva().storeBoolean("pending_reported", true);
        storeCurrentSessionId();
    }

    public static final void reportPendingDuration() {
        try {
            Keva keva = getKeva();
            int duration = keva.getInt("pending_duration_s", 0);
            // An empty counter still reports 1 second if a pause set pending_reported. With
            // neither set, nothing is sent and nothing is reset.
            if (duration <= 0) {
                if (!keva.getBoolean("pending_reported", false)) {
                    return;
                }
                duration = 1;
            }
            JSONObject obj = new JSONObject();
            obj.put("duration", duration);
            obj.put("lite_app_type", !pendingFlush ? LiteAppTypeStore.getLiteAppType() : 1);
            obj.put("current_session_id", getKeva().getString("current_session_id", ""));
            EventLogger.log("activity_all_time", obj);
            getKeva().storeBoolean("pending_reported", false);
            getKeva().storeInt("pending_duration_s", 0);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void storeCurrentSessionId() {
        String sessionId = AppLog.getCurrentSessionId();
        if (sessionId != null) {
            getKeva().storeString("current_session_id", sessionId);
        }
    }

    // Rethrows the original throwable unchanged, checked or not
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
