/*
 * Tests PushPermissionHelper's push permission prompt on a Robolectric activity with system
 * notifications turned off. The first test sets the stored count of system sheets shown and checks
 * whether a request goes ahead by adding an overlay to the content view and a permission fragment.
 * The second test feeds permission results to PermissionToastCallback and collects what it
 * reports.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.keva.Keva;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushPermissionHelperTest {
    private Activity activity;
    private ViewGroup content;

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        AppContextManager.application = application;
        AppHolder.application = application;
        // Notifications are disabled so the helper has a permission to ask for.
        shadowOf(application.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity's content frame, where the dimming overlay is added.
        content = activity.findViewById(android.R.id.content);
    }

    @Test
    public void promptAsksUntilTwoSystemSheetsWereShown() {
        Keva keva = (Keva) PushPermissionHelper.INSTANCE.getKevaHolder().getValue();
        // With a count of 2 the limit is reached: there is no prompt, the request returns false
        // and nothing is added to the page.
        keva.storeLong("count_system", 2L);
        assertFalse(PushPermissionHelper.shouldShowPushPermission());
        assertFalse(PushPermissionHelper.requestPushPermission(activity, 1, "launch_app_finish", granted -> Unit.INSTANCE));
        assertEquals(0, content.getChildCount());

        // With a count of 1 the request is made; pending fragment transactions are run so the
        // permission fragment can be found by its tag.
        keva.storeLong("count_system", 1L);
        assertTrue(PushPermissionHelper.requestPushPermission(activity, 1, "launch_app_finish", granted -> Unit.INSTANCE));
        activity.getFragmentManager().executePendingTransactions();
        // the dimming overlay covers the page while the system sheet is up
        assertEquals(1, content.getChildCount());
        assertNotNull(activity.getFragmentManager().findFragmentByTag("permission_fragment"));
    }

    @Test
    public void permissionResultRemovesOverlayAndReportsTheFirstResult() {
        List<Boolean> results = new ArrayList<>();
        // An overlay attached to the content view so its removal can be checked.
        View overlay = new View(activity);
        content.addView(overlay);
        new PermissionToastCallback(overlay, 0L, new JSONObject(), activity, granted -> {
            results.add(granted);
            return Unit.INSTANCE;
        }).onResult(new int[]{0});
        // A granted result, 0, detaches the overlay and reports true.
        assertNull(overlay.getParent());

        // A null overlay is accepted. A denied result, -1, reports false, and the empty results
        // array that follows also reports false.
        new PermissionToastCallback(null, 0L, new JSONObject(), activity, granted -> {
            results.add(granted);
            return Unit.INSTANCE;
        }).onResult(new int[]{-1});
        new PermissionToastCallback(null, 0L, new JSONObject(), activity, granted -> {
            results.add(granted);
            return Unit.INSTANCE;
        }).onResult(new int[0]);
        // Each callback reports exactly once, in call order.
        assertEquals(List.of(true, false, false), results);
    }
}
