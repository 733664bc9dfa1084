/*
 * Checks what BaseActivity does on its first onCreate and how it looks up components. On create it
 * writes the first-launch flag to the Keva repo "prefs_feed_check", caches the flag for the
 * process in FirstLaunchFlag.cachedValue, and lays content out behind the system bars. setUp
 * resets the cached flag and Keva's context because both are static and would otherwise carry over
 * from earlier tests.
 */
package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.bytedance.keva.KevaBuilder;
import com.bytedance.keva.KevaImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest {
    /**
     * A concrete subclass with nothing added, so everything observed comes from BaseActivity.
     */
    public static class ScreenActivity extends BaseActivity {
    }

    /**
     * Empty marker components: Session is registered by the test and Absent never is, which shows
     * that a miss returns null.
     */
    static final class Session implements Component {
    }

    static final class Absent implements Component {
    }

    @Before
    public void resetFlag() {
        // With null here, the next activity reads the flag from the store again instead of reusing
        // an earlier test's cached value.
        FirstLaunchFlag.cachedValue = null;
        // Keva opens its repos on this test's application, not on one an earlier test's start set (whose store may
        // already say a first launch has passed).
        KevaBuilder.getInstance().mContext = null;
    }

    @Test
    public void firstCreateStoresLaunchFlagAndLaysOutUnderTheBars() {
        ScreenActivity activity = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        // This process keeps seeing a first launch; the store says later launches are not.
        assertTrue(FirstLaunchFlag.cachedValue);
        assertFalse(KevaImpl.getRepo("prefs_feed_check", 0).getBoolean("key_first_launch", true));
        // LAYOUT_FULLSCREEN on the decor view lets content extend under the bars, and
        // fitsSystemWindows on the content view pads it back out of them.
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertTrue((flags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0);
        assertTrue(activity.findViewById(android.R.id.content).getFitsSystemWindows());
    }

    @Test
    public void laterLaunchReadsTheStoredFlag() {
        // Storing false before the activity starts makes this a later launch, so the activity
        // caches false instead of true.
        KevaImpl.getRepo("prefs_feed_check", 0).storeBoolean("key_first_launch", false);
        Robolectric.buildActivity(ScreenActivity.class).setup();
        assertFalse(FirstLaunchFlag.cachedValue);
    }

    @Test
    public void componentsAreFoundInTheActivityContainerOnly() {
        ScreenActivity activity = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        Session session = new Session();
        // The session goes straight into the activity's component container, which is the only
        // place getComponent looks.
        activity.components.node.components.put(Session.class, session);
        assertSame(session, BaseActivity.getComponent(activity, Session.class));
        assertNull(BaseActivity.getComponent(activity, Absent.class));
    }
}
