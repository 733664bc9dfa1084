/*
 * Checks that the app start initialises TTNet and records its time under
 * method_init_ttnet_duration. Both static application holders are set and the boot timer is
 * enabled before the start. The test then waits for Lego's tasks to finish.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bytedance.ttnet.TTNetInit;
import com.ss.android.ugc.aweme.lego.LegoIdle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppContextManager;
import app.core.AppHolder;

import X.BootTimerHolder;
import X.ProxyApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InitTTNetTaskTest {
    @After
    public void idle() throws Exception {
        LegoIdle.await();
        // The boot timer switch is static, so it is turned off again after each test.
        BootTimerHolder.INSTANCE.enabled = false;
    }

    @Test
    public void theStartInitsTtnetAndTimesIt() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The start sets the application first (MiniApplicationProxyImpl / LiteApplicationProxy).
        AppContextManager.application = application;
        AppHolder.application = application;
        // Enables the boot timer so that the start's durations land in
        // BootTimerHolder.INSTANCE.durations.
        BootTimerHolder.INSTANCE.enabled = true;
        ProxyApplication app = new ProxyApplication(application);
        app.attachBaseContext(application);
        app.onCreate();
        LegoIdle.await();
        assertTrue(TTNetInit.isInitialized());
        assertTrue(BootTimerHolder.INSTANCE.durations.containsKey("method_init_ttnet_duration"));
    }
}
