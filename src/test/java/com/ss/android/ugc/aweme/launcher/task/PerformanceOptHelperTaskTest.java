/*
 * Checks that the app start copies the Gson optimisation mode stored under GSON_OPT into
 * GsonOptConfig.optFlag. Keva is given the application context by hand, the value is committed,
 * the start runs, and the test waits for Lego to go idle before it reads the flag.
 */
package com.ss.android.ugc.aweme.launcher.task;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.bytedance.keva.KevaBuilder;
import com.ss.android.ugc.aweme.lego.LegoIdle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import X.GsonOptConfig;
import X.GsonOptPrefs;
import X.ProxyApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PerformanceOptHelperTaskTest {
    @After
    public void idle() throws Exception {
        LegoIdle.await();
        // These are static and outlive the test in the same JVM, so the flag and Keva's context
        // are put back after each run.
        GsonOptConfig.optFlag = 0;
        KevaBuilder.getInstance().mContext = null;
    }

    @Test
    public void theStartTakesTheGsonOptModeTheAbHostStored() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Keva opens its repos with the context the start set up (MiniApplicationProxyImpl / InitGuard).
        KevaBuilder.getInstance().mContext = application;
        // The value must be written before onCreate, because the start is what reads it.
        GsonOptPrefs.getPrefs(application).edit().putInt("GSON_OPT", 2).commit();
        ProxyApplication app = new ProxyApplication(application);
        app.attachBaseContext(application);
        app.onCreate();
        LegoIdle.await();
        // optFlag is reset to 0 after each test, so a value of 2 shows that the start read the
        // stored setting.
        assertEquals(2, GsonOptConfig.optFlag);
    }
}
