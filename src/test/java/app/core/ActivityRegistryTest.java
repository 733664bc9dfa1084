/*
 * Robolectric test that drives one activity through its lifecycle and checks the static state
 * ActivityRegistry keeps at each stage. It clears the registry's registration flag and started
 * count, initialises AppContextManager from a config, then sets up, pauses, stops and destroys a
 * MarkedActivity. After each step it asserts the foreground and background flags, the top-activity
 * lookups and the recorded stop time.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityRegistryTest {
    /**
     * An empty activity that is both a BaseActivity and an ActivityMarker, so the marked-activity
     * lookup at the end has an activity of that type to lose.
     */
    public static class MarkedActivity extends BaseActivity implements ActivityMarker {
    }

    @Test
    public void initTracksTheAppGoingToForegroundAndBack() {
        // The registry's fields are static and outlive earlier tests in the same JVM, so the flag
        // is cleared before init runs.
        ActivityRegistry.callbacksRegistered.set(false);
        // Activities earlier tests of this JVM left started are not this start's.
        ActivityRegistry.startedCount = 0;
        InitConfig config = new InitConfig();
        config.application = RuntimeEnvironment.getApplication();
        config.channel = "local_test";
        config.versionName = "47.8.51";
        // Init copies the channel and version name from the config into AppContextManager's static
        // fields, as the two assertions below read back.
        AppContextManager.init(config);
        assertEquals("local_test", AppContextManager.channel);
        assertEquals("47.8.51", AppContextManager.versionName);

        // Robolectric's setup() takes the activity through create, start and resume, so it is both
        // the top activity and in the foreground.
        ActivityController<MarkedActivity> controller = Robolectric.buildActivity(MarkedActivity.class).setup();
        assertFalse(ActivityRegistry.isAppBackground);
        assertTrue(ActivityRegistry.isForeground);
        assertSame(controller.get(), ActivityRegistry.getTopSceneActivity());
        // The created-activity record outlives a garbage collection.
        System.gc();
        assertSame(controller.get(), ActivityRegistry.createdRecords.getValue().activity.get());

        controller.pause().stop();
        // Between a pause and the next resume no activity is on top; the last stop sends the app to
        // the background.
        assertNull(ActivityRegistry.getTopActivity());
        assertTrue(ActivityRegistry.isAppBackground);
        // A stop time above zero shows the stop was recorded.
        assertTrue(ActivityRegistry.lastStopTime > 0);

        // Destroying the only activity clears the foreground flag and leaves no marked activity on
        // top.
        controller.destroy();
        assertFalse(ActivityRegistry.isForeground);
        assertNull(ActivityRegistry.getTopMarkedActivity());
    }
}
