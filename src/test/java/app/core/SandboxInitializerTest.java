/*
 * Checks how the network sandbox is started and which status it reaches for a given region and SDK
 * mode. sandboxMode pushes the sandbox_sdk_enable setting through SettingsManager. The first test
 * runs SandboxInitializer.initSandbox and polls for the status set in the background. The second
 * calls NetworkSandboxInit.start directly with a region and reads the status at once.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import X.ServiceRegistry;

import com.bytedance.ies.abmock.SettingsManager;
import com.google.gson.JsonObject;
import com.ss.android.ugc.aweme.compliance.sandbox.api.services.ISandboxService;
import com.ss.android.ugc.aweme.minilite.sandbox.serviceimpl.SandboxServiceImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SandboxInitializerTest {
    @Before
    public void setUp() {
        AppContextManager.application = RuntimeEnvironment.getApplication();
        AppContextManager.enableNetworkMonitor = true;
    }

    /**
     * Writes only the sandbox_sdk_enable key; the modes used here are 1 and 4.
     */
    private static void sandboxMode(int mode) {
        JsonObject settings = new JsonObject();
        settings.addProperty("sandbox_sdk_enable", mode);
        SettingsManager.getInstance().updateSettings(settings);
    }

    @Test
    public void coldBootRegistersTheServiceAndStartsTheSandbox() throws Exception {
        sandboxMode(1);
        // another test may have left a status behind; the poll below waits for this start's own
        NetworkSandboxInit.sandboxStatus = null;
        SandboxInitializer.initSandbox();

        // The sandbox service is registered by the time initSandbox returns, but the status may
        // come later, so it is polled.
        assertTrue(ServiceRegistry.getService(ISandboxService.class, false) instanceof SandboxServiceImpl);
        // Up to 100 polls of 20 ms each, about 2 seconds, before the assertions run.
        for (int i = 0; i < 100 && NetworkSandboxInit.sandboxStatus == null; i++) {
            Thread.sleep(20);
        }
        // No region source yet: the primary region (the locale's US here) is in the blocked set.
        assertEquals("ENABLE", NetworkSandboxInit.sandboxStatus);
        // The last params handed to SandboxManager carry the COLD_BOOT launch type.
        assertEquals("COLD_BOOT", SandboxManager.INSTANCE.lastParams.launchType);
    }

    @Test
    public void statusFollowsTheRegionGivenAndTheSdkMode() {
        sandboxMode(1);
        // With mode 1, region gb gives DISABLE_ACTIVE and records did as the region source.
        NetworkSandboxInit.start(AppContextManager.application, SandboxParams.COLD_BOOT, "gb");
        assertEquals("DISABLE_ACTIVE", NetworkSandboxInit.sandboxStatus);
        assertEquals("did", NetworkSandboxInit.regionSource);

        // With the same mode, region pr gives ENABLE.
        NetworkSandboxInit.start(AppContextManager.application, SandboxParams.COLD_BOOT, "pr");
        assertEquals("ENABLE", NetworkSandboxInit.sandboxStatus);

        // Mode 4 gives DISABLE_SDK for the same pr region.
        sandboxMode(4);
        NetworkSandboxInit.start(AppContextManager.application, SandboxParams.COLD_BOOT, "pr");
        assertEquals("DISABLE_SDK", NetworkSandboxInit.sandboxStatus);
    }
}
