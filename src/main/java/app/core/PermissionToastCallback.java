/*
 * Handles the result of a push-notification permission request shown with a guide view. onResult
 * removes that view and logs a push_permission_status event with the prompt state, the
 * notification setting and the elapsed time. It then logs a push_permission_toast_click event as
 * allow or deny and reports true or false to the stored callback.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.NotificationManagerCompat;

import com.ss.android.common.applog.AppLog;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

public final class PermissionToastCallback implements PermissionResultCallback {
    public final Activity activity;
    public final View view;
    /**
     * Event parameters; onResult adds keys to this same object before logging it.
     */
    public final JSONObject params;
    public final Function1<Boolean, Unit> resultCallback;
    /**
     * Wall-clock milliseconds at which the request began; onResult subtracts this from the current
     * time.
     */
    public final long startTime;

    public PermissionToastCallback(View view, long startTime, JSONObject params, Activity activity, Function1<? super Boolean, Unit> resultCallback) {
        this.view = view;
        this.startTime = startTime;
        this.params = params;
        this.activity = activity;
        this.resultCallback = (Function1<Boolean, Unit>) resultCallback;
    }

    @Override
    public final void onResult(int[] permissions) {
        try {
            View view = this.view;
            // A null or detached view is skipped.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            // For example, a startTime of 1000 and a current time of 3500 give a duration of 2500
            // ms.
            long duration = System.currentTimeMillis() - this.startTime;
            JSONObject statusParams = this.params;
            int notificationPromptState = PushPermissionHelper.getNotificationPromptState(this.activity);
            Application application = AppHolder.application;
            // click_type follows the system notification setting, not the permission result array.
            boolean notificationsEnabled = NotificationManagerCompat.from(application).areNotificationsEnabled();
            statusParams.put("out_status_after", notificationPromptState);
            statusParams.put("click_type", notificationsEnabled ? "ALLOW" : "Don't allow");
            statusParams.put("timestamp_diff", duration);
            statusParams.put("is_expo", true);
            AppLog.onEventV3("push_permission_status", statusParams);
            // 0 equals PackageManager.PERMISSION_GRANTED, while an empty array gives null and
            // takes the deny path.
            Integer firstResult = ArraysKt.firstOrNull(permissions);
            if (firstResult != null && firstResult.intValue() == 0) {
                String message = "mob push_permission_toast_click allow duration=" + duration;
                JSONObject clickParams = new JSONObject();
                clickParams.put("duration", duration);
                clickParams.put("guide_style", "dark_background");
                clickParams.put("click_position", "allow");
                AppLog.onEventV3("push_permission_toast_click", clickParams);
                // The callback runs only after the click event is logged.
                this.resultCallback.invoke(Boolean.TRUE);
                return;
            }
            String message = "mob push_permission_toast_click deny duration=" + duration;
            JSONObject clickParams = new JSONObject();
            clickParams.put("duration", duration);
            clickParams.put("guide_style", "dark_background");
            clickParams.put("click_position", "deny");
            AppLog.onEventV3("push_permission_toast_click", clickParams);
            this.resultCallback.invoke(Boolean.FALSE);
        } catch (JSONException e) {
            // JSONObject.put throws the checked JSONException, which is rethrown unchecked.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
