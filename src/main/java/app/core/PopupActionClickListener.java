/*
 * Handles a click on the loading popup's action. It logs a click event whose action_type is login
 * in login mode and go otherwise, runs the stored action, then dismisses the popup.
 */
package app.core;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.ss.android.common.applog.AppLog;

import org.json.JSONObject;

public final class PopupActionClickListener implements View.OnClickListener {
    public final LoadingPopup popup;

    public PopupActionClickListener(LoadingPopup popup) {
        this.popup = popup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            JSONObject params = new JSONObject();
            String actionType = "go";
            if (this.popup.loginMode) {
                actionType = "login";
            }
            params.put("action_type", actionType);
            AppLog.onEventV3("mini_app_loading_finish_popup_click", params);
            // The action is read before dismiss because dismiss sets onAction to null.
            Function0<Unit> action = this.popup.onAction;
            if (action != null) {
                action.invoke();
            }
            this.popup.dismiss();
        } catch (Throwable throwable) {
            // JSONObject.put declares the checked JSONException, which onClick cannot declare,
            // hence the catch and rethrow.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the original exception, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
