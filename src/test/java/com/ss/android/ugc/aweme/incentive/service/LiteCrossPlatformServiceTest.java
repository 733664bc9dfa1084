/*
 * Checks that LiteCrossPlatformService's warmup does not build its WebView at once. Instead it
 * posts the work to the main looper, so the WebView exists only after Robolectric runs that
 * looper's queue.
 */
package com.ss.android.ugc.aweme.incentive.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.core.AppContext;

import com.bytedance.touchpoint.api.service.ICrossPlatformService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LiteCrossPlatformServiceTest {

    @Test
    public void warmupPreparesOneWebViewOnTheMainThread() {
        // The shared AppContext is set to the test application before the service is created.
        AppContext.context = RuntimeEnvironment.getApplication();
        // The touch point SDK's lookup answers with a default proxy (no registry entry), so the
        // service is used as the SDK would hold it.
        ICrossPlatformService service = new LiteCrossPlatformService();
        assertFalse(service.hasWarmupWebView());

        service.warmup();
        // Robolectric's paused main looper has not yet run the posted work.
        assertFalse(service.hasWarmupWebView());
        // Runs everything queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.hasWarmupWebView());
    }
}
