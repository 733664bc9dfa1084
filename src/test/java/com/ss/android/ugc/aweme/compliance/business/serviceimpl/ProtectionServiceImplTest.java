/*
 * Checks that the registered protection service, with nobody logged in, answers a restricted-mode
 * check at once and clears the stored protection settings, so the password flag read from them
 * turns false.
 */
package com.ss.android.ugc.aweme.compliance.business.serviceimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import X.ProtectionSettingsStore;
import X.ServiceRegistry;

import com.ss.android.ugc.aweme.compliance.business.protection.ProtectionSettings;
import com.ss.android.ugc.aweme.compliance.api.services.protection.IProtectionService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProtectionServiceImplTest {

    /** With nobody logged in, a restricted-mode check drops the stored settings and answers at once. */
    @Test
    public void loggedOutRestrictModeCheckClearsTheSettingsAndAnswersAtOnce() {
        IProtectionService service = ServiceRegistry.getService(IProtectionService.class, false);
        assertTrue(service instanceof ProtectionServiceImpl);
        ProtectionSettings stored = new ProtectionSettings();
        stored.isRestrictModeSelf = true;
        stored.restrictModeHasPassword = true;
        // Storing settings that have a password first proves the later false comes from the clear
        // and not from an empty store.
        ProtectionSettingsStore.updateSettings(stored);
        assertTrue(service.hasRestrictModePassword());

        // A one-slot array lets the lambda count its runs; exactly 1 means the answer came
        // synchronously and only once.
        int[] answered = {0};
        service.checkRestrictMode(() -> answered[0]++, false);

        assertEquals(1, answered[0]);
        assertNull(ProtectionSettingsStore.loadSettings());
        assertFalse(service.hasRestrictModePassword());
    }
}
