package com.ss.android.ugc.aweme.legoImpl.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import X.ConsentStore;
import X.ServiceRegistry;

import android.app.Application;

import com.ss.android.common.applog.AppLog;
import com.ss.android.ugc.aweme.compliance.api.services.consent.ITpcConsentService;
import com.ss.android.ugc.aweme.compliance.sandbox.api.SandboxTpswService;
import com.ss.android.ugc.aweme.compliance.sandbox.tpsw.RoWSandboxTpswService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LiteInitFireBaseTest {
    private Application app;
    private RoWSandboxTpswService sandbox;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ConsentStore.keva.clear();
        ConsentStore.listeners.clear();
        SandboxTpswService service = RoWSandboxTpswService.getInstance();
        sandbox = (RoWSandboxTpswService) service;
        sandbox.deviceId = null;
        AppLog.serverDeviceId = "7001";
    }

    /** Without consent the sandbox waits; accepting the consent starts it once and drops the waiting listeners. */
    @Test
    public void sandboxStartsOnlyAfterConsentIsAccepted() {
        LiteInitFireBase task = new LiteInitFireBase();
        task.run(app);
        assertNull(sandbox.deviceId);
        assertEquals(1, ConsentStore.listeners.size());

        ServiceRegistry.getService(ITpcConsentService.class, false).acceptConsent();

        assertEquals("7001", sandbox.deviceId);
        assertTrue(ConsentStore.listeners.isEmpty());
    }

    /** With consent already passed the sandbox starts at once and nothing is left waiting. */
    @Test
    public void passedConsentStartsTheSandboxAtOnce() {
        ConsentStore.keva.storeBoolean("have_passed_consent", true);
        new LiteInitFireBase().run(app);
        assertEquals("7001", sandbox.deviceId);
        assertTrue(ConsentStore.listeners.isEmpty());
    }
}
