/*
 * Checks how NotificationActivity routes a tapped notification under Robolectric. A push with id
 * 1002 and push_type "resume" must forward to the mini app's MainActivity and then finish. A push
 * with id 1001 must only finish. setUp puts this run's application into the shared
 * AppContextManager static before each activity is built. Each test then runs only create() and
 * reads what was started from the activity's shadow.
 */
package com.talnenia.musically.go.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.core.AppContextManager;

import com.talnenia.musically.go.mini.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationActivityTest {
    @Before
    public void setUp() {
        // Set before create(), so the activity reads this test's application and not whatever an
        // earlier test left in the static.
        AppContextManager.application = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aLocalPushOpensTheMiniAppWhileTheFullAppIsNotInstalled() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class)
                .putExtra("notification_id", 1002).putExtra("push_type", "resume");
        // Only create() runs, so the forward and the finish must both happen inside onCreate.
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, push).create().get();
        // Pops the earliest intent the shadow recorded, or null when nothing was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The whole flags int is compared, so exactly CLEAR_TOP | SINGLE_TOP must be set and no
        // other flag.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, next.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theInstallSuccessNotificationOnlyClosesWithoutTheFullApp() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class)
                .putExtra("notification_id", 1001);
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, push).create().get();
        // Null here means id 1001 started nothing, unlike 1002 above.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
