/*
 * Registers ActivityStack's lifecycle callbacks and a background listener by hand. It then drives
 * three Robolectric activities and checks that each switch between foreground and background is
 * reported once and that the stack ends up empty.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.bytedance.ies.ugc.appcontext.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityLifecycleTrackerTest {
    @Test
    public void foregroundAndBackgroundAreReportedOncePerSwitch() {
        List<String> switches = new ArrayList<>();
        AppBackgroundListener listener = new AppBackgroundListener() {
            @Override
            public void onBackground() {
                switches.add("background");
            }

            @Override
            public void onForeground() {
                switches.add("foreground");
            }
        };
        // Activities earlier tests of this JVM left created or started are not this app's: it starts with none, in
        // the background.
        ActivityStack.sActivityStack.clear();
        ActivityStack.sStartedActivities.activities.clear();
        ActivityStack.sAppBackGround = true;
        Application app = RuntimeEnvironment.getApplication();
        // The callbacks are registered here and removed in finally, so other tests never see them.
        app.registerActivityLifecycleCallbacks(ActivityStack.lifecycleCallbacks);
        ActivityStack.addAppBackGroundListener(listener);
        try {
            // Only the first activity started moves the app to the foreground; the second adds to
            // the stack without another report.
            ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
            ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
            assertFalse(ActivityStack.sAppBackGround);
            assertEquals(2, ActivityStack.getActivityStack().length);

            // Stopping the first activity keeps the app in the foreground, since the second is
            // still started; stopping the second sends it to the background.
            first.pause().stop();
            second.pause().stop();
            assertTrue(ActivityStack.sAppBackGround);
            // The third activity brings the app back to the foreground, and its stop sends it
            // back, which gives four switches in all.
            ActivityController<Activity> third = Robolectric.buildActivity(Activity.class).setup();
            third.pause().stop().destroy();
            second.destroy();
            first.destroy();

            // Destroying all three activities removes them from the stack, which leaves its length
            // at 0.
            assertEquals(0, ActivityStack.getActivityStack().length);
            assertEquals(List.of("foreground", "background", "foreground", "background"), switches);
        } finally {
            // Done in finally, so a failed assertion still leaves the listener and callbacks
            // unregistered.
            ActivityStack.removeAppBackGroundListener(listener);
            app.unregisterActivityLifecycleCallbacks(ActivityStack.lifecycleCallbacks);
        }
    }
}
