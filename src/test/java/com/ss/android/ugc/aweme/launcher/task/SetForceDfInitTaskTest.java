/*
 * Runs the app start and checks that the service registry then resolves the video preload and FPS
 * services to their bundled implementations. getService is called with its flag set to false, and
 * instanceof is false for null, so each assertion also catches a missing registration.
 */
package com.ss.android.ugc.aweme.launcher.task;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ss.android.service.IFpsService;
import com.ss.android.service.IVideoPreloadService;
import com.ss.android.ugc.aweme.lego.LegoIdle;
import com.ss.android.ugc.aweme.monitor.lancet.FpsServiceImpl;
import com.ss.android.ugc.aweme.service.impl.VideoPreloadServiceImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import X.ProxyApplication;
import X.ServiceRegistry;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SetForceDfInitTaskTest {
    @After
    public void drain() throws Exception {
        LegoIdle.await();
    }

    @Test
    public void theStartRegistersTheBundledFeatureServicesByName() {
        // Robolectric's application serves both as the wrapped application and as the base
        // context.
        ProxyApplication app = new ProxyApplication(RuntimeEnvironment.getApplication());
        app.attachBaseContext(RuntimeEnvironment.getApplication());
        app.onCreate();
        // their registry entries load split-module delegates that are not installed
        assertTrue(ServiceRegistry.getService(IVideoPreloadService.class, false) instanceof VideoPreloadServiceImpl);
        assertTrue(ServiceRegistry.getService(IFpsService.class, false) instanceof FpsServiceImpl);
    }
}
