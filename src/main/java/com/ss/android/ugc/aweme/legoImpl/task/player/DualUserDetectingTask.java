/*
 * Logs once, at boot finish, whether the current user is a dual user. It asks DualUserCheck, wraps
 * the answer in a JSON object under "is_dual_user" and sends it as an event of the same name. It
 * runs in parallel with other tasks, at priority 3, for every startup type. Any throwable,
 * including the checked JSONException that put can raise, reaches the task runner unchanged
 * through sneakyThrow.
 */
package com.ss.android.ugc.aweme.legoImpl.task.player;

import X.DualUserCheck;
import X.AppLogEventLogger;
import X.LegoTask;
import X.StartUpType;
import X.TaskType;
import X.TriggerType;
import X.TriggerTypes;

import android.content.Context;

import org.json.JSONObject;

public final class DualUserDetectingTask implements LegoTask {
    @Override
    public final int targetProcess() {
        return 1048575;
    }

    @Override
    public final boolean serialExecute() {
        return false;
    }

    @Override
    public final void run(Context context) {
        try {
            boolean isDual = DualUserCheck.isDualUser();
            JSONObject json = new JSONObject();
            // The boolean is sent as 1 or 0, not as true or false.
            json.put("is_dual_user", isDual ? 1 : 0);
            AppLogEventLogger.log("is_dual_user", json);
        } catch (Throwable t) {
            // sneakyThrow never returns, so the throw keyword here only lets the statement end the
            // method.
            throw sneakyThrow(t);
        }
    }

    @Override
    public final TaskType type() {
        return TaskType.BOOT_FINISH;
    }

    @Override
    public final int priority() {
        return 3;
    }

    @Override
    public final StartUpType startUpType() {
        return StartUpType.ALL;
    }

    @Override
    public final String keyString() {
        return "DualUserDetectingTask";
    }

    @Override
    public final String key() {
        return keyString();
    }

    @Override
    public final TriggerType triggerType() {
        return TriggerTypes.of(this);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs and the original
        // throwable leaves unwrapped.
        throw (T) thrown;
    }
}
