/*
 * Hosts AudienceControlFragment in a plain FragmentActivity and checks the page end to end. It
 * checks the title, that the setting's switch starts off and that opening the page logs
 * enter_aac_settings. It then checks that each tap on the switch flips it and that the nav bar's
 * back control finishes the activity.
 */
package com.ss.android.ugc.aweme.compliance.audiencecontrol.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import X.HeaderView;
import X.NavBar;
import X.SwitchAccessory;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.common.applog.AppLog;
import com.tiktok.lite.go.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudienceControlFragmentTest {
    @Test
    public void thePageShowsItsSwitchOffEachTapFlipsTheSettingAndBackCloses() {
        // Removing any earlier entry while holding the list's lock means the later contains check
        // passes only if this fragment logged the event.
        synchronized (AppLog.events) {
            AppLog.events.remove("enter_aac_settings");
        }
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        AudienceControlFragment fragment = new AudienceControlFragment();
        // commitNow attaches the fragment before returning, so its view exists for the lookups
        // below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        NavBar bar = fragment.getView().findViewById(R.id.title_bar);
        // The nav bar's second child is the title text.
        assertEquals("Audience controls", ((TextView) bar.getChildAt(1)).getText().toString());
        HeaderView header = fragment.getView().findViewById(R.id.an0);
        SwitchAccessory accessory = (SwitchAccessory) header.getAccessory();
        assertFalse(accessory.isChecked());
        assertTrue(AppLog.events.contains("enter_aac_settings"));

        // Each tap stores the flipped setting, which the switch then shows: on, then off again.
        accessory.performClick();
        assertTrue(accessory.isChecked());
        accessory.performClick();
        assertFalse(accessory.isChecked());

        // The nav bar's first child is the back control; clicking it finishes the host activity.
        bar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
