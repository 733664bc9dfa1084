/*
 * Shows the popup of InAppPushUxServiceImpl in a visible FragmentActivity and checks three calls.
 * The first show, not forced, opens it in login mode with the expected title. Another non-forced
 * show after that opens nothing. A forced show opens it again, and a click on its container runs
 * the action once and closes it. All three calls are checked through the single LoadingPopup
 * obtained from popupManagerLazy.
 */
package com.ss.android.ugc.aweme.minilite.mini.plugin.ux.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import app.core.AppContextManager;
import app.core.LoadingPopup;

import com.tiktok.lite.go.R;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InAppPushUxServiceImplTest {
    @Test
    public void popupShowsOnceAndItsClickRunsTheActionAndCloses() {
        AppContextManager.enableNetworkMonitor = true; // region pinned to US: login-mode texts
        // visible() attaches the activity's window, so a popup anchored on the decor view can
        // actually show.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        View anchor = activity.getWindow().getDecorView();
        InAppPushUxServiceImpl service = new InAppPushUxServiceImpl();
        // A one-element array lets the lambdas change the count.
        int[] clicks = new int[1];

        // The third argument is the force flag; false here, so this show is allowed only because
        // nothing has been shown yet.
        service.show(activity, anchor, false, false, "homepage_hot", () -> {
            clicks[0]++;
            return Unit.INSTANCE;
        });
        LoadingPopup popup = service.popupManagerLazy.getValue();
        PopupWindow window = popup.popupWindow;
        assertTrue(window.isShowing());
        assertTrue(popup.loginMode);
        assertEquals(activity.getString(R.string.i3g), popup.titleView.getText().toString());

        popup.dismiss();
        // once shown, a show that is not forced is skipped
        service.show(activity, anchor, false, false, "homepage_hot", () -> Unit.INSTANCE);
        // The earlier dismiss left popupWindow null, and the skipped show created no new window.
        assertNull(popup.popupWindow);

        service.show(activity, anchor, true, false, "homepage_hot", () -> {
            clicks[0]++;
            return Unit.INSTANCE;
        });
        // Only the forced show's action is reached by this click; the first action was never run,
        // so the count ends at 1.
        popup.container.performClick();
        assertEquals(1, clicks[0]);
        // Closing may either clear the window or hide it, so both outcomes pass.
        assertFalse(popup.popupWindow != null && popup.popupWindow.isShowing());
        // The flag is static, so it is put back for tests that run later in the same process.
        AppContextManager.enableNetworkMonitor = false;
    }
}
