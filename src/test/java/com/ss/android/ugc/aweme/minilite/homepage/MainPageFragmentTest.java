/*
 * Hosts MainPageFragment in a plain FragmentActivity and checks two things: that the For You tab
 * is selected and shows its label, and that the launch_log event carries the cold-launch,
 * referrer, launch method and from_mini_app fields. The static application holders and
 * ReferralParams.referrer are set before the fragment is added, because the logged launch is
 * expected to carry that referrer.
 */
package com.ss.android.ugc.aweme.minilite.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.core.AppContextManager;
import app.core.AppHolder;
import app.core.ReferralParams;
import app.core.TabBarLayout;
import app.core.TabIndicatorView;

import com.tiktok.lite.go.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainPageFragmentTest {
    @Test
    public void homeShowsForYouTabAndLogsTheLaunchWithTheReferrerOnce() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        AppContextManager.application = application;
        AppHolder.application = application;
        ReferralParams.referrer = "google-play";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        MainPageFragment page = new MainPageFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        TabBarLayout tabBar = page.requireView().findViewById(R.id.dn7);
        TabIndicatorView forYou = (TabIndicatorView) tabBar.tabViews.get("FORYOU");
        // Identity check: the selected tab must be the very view stored under FORYOU in tabViews.
        assertTrue(forYou == tabBar.selectedTab);
        assertEquals("For You", ((TextView) forYou.textView.get()).getText().toString());

        JSONObject launch = null;
        // Keeps the last launch_log entry it finds; if none was logged, launch stays null and the
        // next line fails.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppLog")) {
            if (item.msg.startsWith("launch_log ")) {
                launch = new JSONObject(item.msg.substring("launch_log ".length()));
            }
        }
        assertEquals("1", launch.getString("is_cold_launch"));
        assertEquals("google-play", launch.getString("launch_referrer"));
        assertEquals("enter_launch", launch.getString("ug_launch_method"));
        assertEquals("1", launch.getString("from_mini_app"));
        // the referrer goes out with one launch only
        assertNull(ReferralParams.referrer);
    }
}
