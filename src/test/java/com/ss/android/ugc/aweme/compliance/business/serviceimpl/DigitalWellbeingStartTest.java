package com.ss.android.ugc.aweme.compliance.business.serviceimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import X.ScreenTimeScheduler;
import X.ServiceRegistry;

import com.ss.android.ugc.aweme.compliance.api.services.digitalwellbeing.IDigitalWellbeingService;
import com.talnenia.musically.go.mini.MiniApplication;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After the app's own start, the wellbeing service the registry serves holds what a fresh user saves. */
@RunWith(RobolectricTestRunner.class)
public class DigitalWellbeingStartTest {
    @Test
    public void screenTimeAndTimeLockSavedOnAFreshStartAreReadBack() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MiniApplication);
        IDigitalWellbeingService service = ServiceRegistry.getService(IDigitalWellbeingService.class, false);
        service.saveScreenTime(30, 1);
        service.saveTimeLock(60, true, 1, 2, Collections.emptyList());
        assertEquals(30, service.getScreenTimeBreaks());
        assertEquals(1, service.getScreenTimeType());
        assertEquals(60, service.getTimeLockSelfInMin());
        assertEquals(1, service.getTimeLockSelfEnable());
        long due = ScreenTimeScheduler.getInstance().dueAtMillis;
        assertTrue(due > 0);
        // saving the same lock again by mistake keeps the pending lock as it was
        service.saveTimeLock(60, true, 1, 2, Collections.emptyList());
        assertEquals(due, ScreenTimeScheduler.getInstance().dueAtMillis);
    }
}
