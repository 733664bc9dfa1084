/*
 * Tests MainActivity started under a plain Application. Its root fragment's pager holds two pages
 * and opens on page 0. The home feed container exists, and the stored new-user flag is cleared.
 * Back from page 1 returns to page 0 without finishing the activity.
 */
package com.talnenia.musically.go.mini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import androidx.viewpager.widget.ViewPager;

import app.core.AppContextManager;
import app.core.AppHolder;
import app.core.FeedManagerRegistry;
import app.core.ProcessNameUtils;

import com.bytedance.keva.KevaImpl;
import com.ss.android.ugc.aweme.minilite.homepage.MainRootFragment;
import com.tiktok.lite.go.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        // Both app-wide holders are set before the activity is built, so its setup finds the test
        // application in them.
        AppContextManager.application = RuntimeEnvironment.getApplication();
        AppHolder.application = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    @Test
    public void opensOnTheFeedPageOfTheRootPager() {
        MainRootFragment root = activity.mainRootFragment;
        assertNotNull(root);
        assertEquals(0, root.viewPager.getCurrentItem());
        assertEquals(2, root.viewPager.getAdapter().getCount());
        assertNotNull(activity.findViewById(R.id.home_feed_container));
        // The repo name joins a fixed prefix and the process name. The flag must read false after
        // start. Its default is true, so a missing key would also fail the check.
        assertFalse(KevaImpl.getRepo("keva_new_user_repo_" + ProcessNameUtils.getProcessName(activity), 0)
                .getBoolean("is_new_user", true));
    }

    @Test
    public void backOnTheAuthorPageReturnsToTheFeed() {
        // a new user's For You feed opens on the consent landing page, where back is consumed; no item selected here
        FeedManagerRegistry.INSTANCE.getOrCreate("Foryou").selectedIndex = -1;
        ViewPager pager = activity.mainRootFragment.viewPager;
        // Moves to page 1 without animation, then drains the looper so the page change settles
        // before back is pressed.
        pager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        activity.onBackPressed();
        // Draining again lets the pager's move back to page 0 run before the asserts.
        ShadowLooper.idleMainLooper();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(activity.isFinishing());
    }
}
