/*
 * Tests that pressing back on ScheduleDowntimeActivity is ignored only while an enabled downtime
 * rule covers the current time. Each case writes a schedule_downtime_config into SettingsManager,
 * builds the activity, presses back and reports whether the activity finishes. Rules are keyed by
 * a day computed relative to today, so the tests hold on whichever weekday they run.
 */
package com.ss.android.ugc.tiktok.pns.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.ies.abmock.SettingsManager;
import com.google.gson.JsonParser;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScheduleDowntimeActivityTest {
    /** Rule day (1 = Monday .. 7 = Sunday) of the day daysAgo days before today. */
    private static int ruleDay(int daysAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo);
        // Calendar counts Sunday 1 through Saturday 7. Subtracting 1 gives Monday 1 through
        // Saturday 6 and Sunday 0, and the 0 is then mapped to 7.
        int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return day == 0 ? 7 : day;
    }

    private static String rule(int day, int enabled, int startHour, int startMinute, int endHour, int endMinute) {
        return "{\"day\":" + day + ",\"enabled\":" + enabled + ",\"start_hour\":" + startHour + ",\"start_minute\":"
                + startMinute + ",\"end_hour\":" + endHour + ",\"end_minute\":" + endMinute + "}";
    }

    /**
     * Returns true when back let the activity finish. isFinishing stays false if onBackPressed
     * swallowed the press.
     */
    private static boolean backClosesScreen(String... rules) {
        SettingsManager.getInstance().updateSettings(JsonParser.parseString(
                "{\"schedule_downtime_config\":{\"items\":[" + String.join(",", rules) + "]}}").getAsJsonObject());
        ScheduleDowntimeActivity activity = Robolectric.buildActivity(ScheduleDowntimeActivity.class).setup().get();
        activity.onBackPressed();
        return activity.isFinishing();
    }

    @Test
    public void backIsIgnoredOnlyInsideAnEnabledBreak() {
        // 00:00 to 00:00 covers the whole of today.
        assertFalse(backClosesScreen(rule(ruleDay(0), 1, 0, 0, 0, 0)));
        // The same whole-day window, first disabled and then with no rules at all: back closes the
        // screen both times.
        assertTrue(backClosesScreen(rule(ruleDay(0), 0, 0, 0, 0, 0)));
        assertTrue(backClosesScreen());
    }

    @Test
    public void yesterdaysOvernightBreakStillHoldsBeforeTodaysStarts() {
        // Today's break starts at 23:59 and ends at 23:58, so before 23:59 only yesterday's break,
        // running overnight from 23:59 yesterday to 23:59 today, can cover now. Disabling that
        // break in the second case lets back close the screen.
        assertFalse(backClosesScreen(rule(ruleDay(0), 1, 23, 59, 23, 58), rule(ruleDay(1), 1, 23, 59, 23, 59)));
        assertTrue(backClosesScreen(rule(ruleDay(0), 1, 23, 59, 23, 58), rule(ruleDay(1), 0, 23, 59, 23, 59)));
    }
}
