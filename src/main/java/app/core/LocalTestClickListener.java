/*
 * A click handler that looks up the local-test service and asks it to open its page from the
 * captured activity.
 */
package app.core;

import android.app.Activity;
import android.view.View;

import com.ss.android.ugc.aweme.minilite.localtest.api.LocalTestService;

import X.ServiceRegistry;

/**
 * Opens the local-test page from the main screen's debug label (local_test channel only).
 */
public final class LocalTestClickListener implements View.OnClickListener {
    /**
     * The local-test page is started from this activity.
     */
    public final Activity activity;

    public LocalTestClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LocalTestService service = ServiceRegistry.getService(LocalTestService.class, false);
        // If no service is registered, the click does nothing.
        if (service != null) {
            service.startLocalTestActivity(activity);
        }
    }
}
