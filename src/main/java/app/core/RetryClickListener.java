/*
 * On a retry tap, logs a click event, shows the manual_retry state on the controller, then passes
 * manual_retry to its error callback if one is set.
 */
package app.core;

import android.view.View;

import com.ss.android.common.lib.AppLogNewUtils;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class RetryClickListener implements View.OnClickListener {
    public final RetentionDialogController view;

    public RetryClickListener(RetentionDialogController view) {
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            AppLogNewUtils.onEventV3("mini_app_progress_bar_retry_click", new JSONObject());
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.view.showWithParams("manual_retry", "", true, false, true);
        Function1 errorCallback = this.view.errorCallback;
        if (errorCallback != null) {
            errorCallback.invoke("manual_retry");
        }
    }
}
