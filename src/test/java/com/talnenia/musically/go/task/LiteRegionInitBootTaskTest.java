/*
 * Checks that LiteRegionInitBootTask.doWork adds a LiteRegionParamInterceptor to the shared
 * ApiClientFactory.interceptors list only when the settings turn the region SDK on.
 * regionSdkEnabled pushes a one-key settings object through SettingsManager, and
 * hasRegionInterceptor scans the list by type. The test first fills the application and version
 * statics in AppContextManager and strips any region interceptor that is already there. It then
 * runs the task once disabled and once enabled against the same list.
 */
package com.talnenia.musically.go.task;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.core.ApiClientFactory;
import app.core.AppContextManager;
import app.core.BusinessVersionInfo;
import app.core.Interceptor;
import app.core.VersionInfo;

import com.bytedance.ies.abmock.SettingsManager;
import com.google.gson.JsonObject;
import com.ss.android.ugc.aweme.region.sdk.LiteRegionParamInterceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiteRegionInitBootTaskTest {
    private static boolean hasRegionInterceptor() {
        // Matches by type only, so one interceptor or several both give true.
        for (Interceptor interceptor : ApiClientFactory.interceptors) {
            if (interceptor instanceof LiteRegionParamInterceptor) {
                return true;
            }
        }
        return false;
    }

    private static void regionSdkEnabled(boolean enabled) {
        // For true this builds {"lite_region_sdk_config_mini_lite": {"enabled": true}}, with a
        // JSON boolean rather than a string.
        JsonObject config = new JsonObject();
        config.addProperty("enabled", enabled);
        JsonObject settings = new JsonObject();
        settings.add("lite_region_sdk_config_mini_lite", config);
        SettingsManager.getInstance().updateSettings(settings);
    }

    @Test
    public void theParamInterceptorIsAddedOnlyWhenTheRegionSdkIsEnabled() {
        AppContextManager.application = RuntimeEnvironment.getApplication();
        AppContextManager.versionInfo = new VersionInfo(300, "3.0.0");
        AppContextManager.businessVersionInfo = new BusinessVersionInfo(300, 1, "3.0.0");
        // The interceptor list is static and outlives each test, so leftovers are removed first;
        // otherwise the disabled check could see an interceptor added elsewhere.
        ApiClientFactory.interceptors.removeIf(i -> i instanceof LiteRegionParamInterceptor);

        regionSdkEnabled(false);
        new LiteRegionInitBootTask().doWork();
        assertFalse(hasRegionInterceptor());

        regionSdkEnabled(true);
        // Same list, now enabled: the first run added nothing, so the interceptor found here must
        // come from this run.
        new LiteRegionInitBootTask().doWork();
        assertTrue(hasRegionInterceptor());
    }
}
