/*
 * Runs with no application override, so the app's own start fills the service registry; the test
 * then saves a screen-time break and type through the registered wellbeing service and reads both
 * back.
 */
package com.ss.android.ugc.aweme.compliance.business.serviceimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import X.ServiceRegistry;

import com.ss.android.ugc.aweme.compliance.api.services.digitalwellbeing.IDigitalWellbeingService;
import com.talnenia.musically.go.mini.MiniApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After the app's own start, the wellbeing service the registry serves holds the screen time a fresh user saves. */
@RunWith(RobolectricTestRunner.class)
public class DigitalWellbeingStartTest {
    @Test
    public void screenTimeSavedOnAFreshStartIsReadBack() {
        // Without @Config, Robolectric builds the manifest's application; this check confirms that
        // the start under test is the app's own.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MiniApplication);
        IDigitalWellbeingService service = ServiceRegistry.getService(IDigitalWellbeingService.class, false);
        service.saveScreenTime(30, 1);
        assertEquals(30, service.getScreenTimeBreaks());
        assertEquals(1, service.getScreenTimeType());
    }
}
