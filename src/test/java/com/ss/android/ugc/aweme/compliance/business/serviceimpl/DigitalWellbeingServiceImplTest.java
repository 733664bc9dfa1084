/*
 * Tests the digital wellbeing service against its stores: time-lock values are written as JSON
 * into the DigitalWellbeingStore repo, and ScreenTimeScheduler is changed only when the enabled
 * state changes; timelock eligibility is consumed once; a missing setting reads as zero; and
 * restrict-mode-self comes from ProtectionSettingsStore until its settings are cleared.
 */
package com.ss.android.ugc.aweme.compliance.business.serviceimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import X.DigitalWellbeingStore;
import X.ProtectionSettingsStore;
import X.ScreenTimeScheduler;

import com.ss.android.ugc.aweme.compliance.business.protection.digitalwellbeing.DigitalWellbeingSetting;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DigitalWellbeingServiceImplTest {
    private final DigitalWellbeingServiceImpl service = new DigitalWellbeingServiceImpl();

    @Test
    public void timeLockIsSavedAndScheduledOnlyWhenItsStateChanges() {
        // Starting from an empty setting means the values read below can only come from
        // saveTimeLock.
        DigitalWellbeingStore.saveSetting(new DigitalWellbeingSetting());
        service.saveTimeLock(40, true, 1, 2, Collections.emptyList());
        assertEquals(1, service.getTimeLockSelfEnable());
        assertEquals(40, service.getTimeLockSelfInMin());
        assertEquals(2, service.getRepeatType());
        assertTrue(DigitalWellbeingStore.keva.getString("digital_wellbeing_setting", "").contains("\"time_lock_self_in_min\":40"));
        // A positive due time shows a lock was scheduled; 0 later means it was cancelled.
        long due = ScreenTimeScheduler.getInstance().dueAtMillis;
        assertTrue(due > 0);
        // Still enabled: the pending lock is kept as it was.
        service.saveTimeLock(50, true, 1, 2, Collections.emptyList());
        assertEquals(due, ScreenTimeScheduler.getInstance().dueAtMillis);
        service.saveTimeLock(50, false, 1, 2, Collections.emptyList());
        assertEquals(0L, ScreenTimeScheduler.getInstance().dueAtMillis);
    }

    @Test
    public void timelockEligibilityIsUsedOnceAndMissingSettingReadsZero() {
        DigitalWellbeingSetting setting = new DigitalWellbeingSetting();
        setting.timelockEligible = 1;
        DigitalWellbeingStore.saveSetting(setting);
        assertTrue(service.isTimelockEligible());
        // markTimelockEligible consumes the flag that was set to 1 above, so the check turns
        // false.
        service.markTimelockEligible();
        assertFalse(service.isTimelockEligible());

        // With no setting stored, the getters fall back to zero and false.
        DigitalWellbeingStore.saveSetting(null);
        assertEquals(0, service.getScreenTimeBreaks());
        assertFalse(service.isWeeklyUpdate());
    }

    @Test
    public void restrictModeSelfIsReadBackFromStorageAndClearedWithTheSettings() {
        ProtectionSettingsStore.keva.storeBoolean("is_restrict_mode_self", true);
        // Reloading after writing the raw key shows the flag is read back from Keva rather than
        // held only in memory.
        ProtectionSettingsStore.settings = ProtectionSettingsStore.loadSettings();
        assertTrue(service.isRestrictModeSelf());

        // Passing null clears both the in-memory settings and the stored copy, so loadSettings
        // then returns null.
        ProtectionSettingsStore.updateSettings(null);
        assertFalse(service.isRestrictModeSelf());
        assertNull(ProtectionSettingsStore.loadSettings());
    }
}
