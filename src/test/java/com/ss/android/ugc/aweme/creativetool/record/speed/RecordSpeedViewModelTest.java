/*
 * Checks that the speed panel's visibility, set on one RecordSpeedViewModel, is read back by the
 * next one.
 */
package com.ss.android.ugc.aweme.creativetool.record.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import X.PreferenceHolder;
import X.SpeedMode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RecordSpeedViewModelTest {
    @After
    public void clearPrefs() {
        // The visibility outlasts the instance, so the prefs are cleared, or it would leak into
        // later tests.
        PreferenceHolder.keva.clear();
    }

    @Test
    public void speedPanelVisibilityIsRememberedForTheNextRecordPage() {
        RecordSpeedViewModel first = new RecordSpeedViewModel();
        assertFalse(first.speedVisible);
        // A fresh model starts with the panel hidden and normal speed.
        assertEquals(SpeedMode.NORMAL, first.getSpeedSource().current());
        first.setSpeedVisible(true);
        assertTrue(first.getSpeedVisibleSource().current());

        RecordSpeedViewModel next = new RecordSpeedViewModel();
        assertTrue(next.speedVisible);
        assertEquals(2131100841, next.getSpeedColor());
    }
}
