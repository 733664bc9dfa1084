/*
 * Checks that turning on the jato_enable_feature setting makes the start time its verify step
 * under method_init_jatoverify. The setting is pushed through SettingsManager before the start,
 * and it is set back to 0 once Lego's tasks are idle.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bytedance.ies.abmock.SettingsManager;
import com.google.gson.JsonObject;
import com.ss.android.ugc.aweme.lego.LegoIdle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import X.BootTimerHolder;
import X.ProxyApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JatoInitTaskTest {
    @After
    public void idle() throws Exception {
        LegoIdle.await();
        JsonObject reset = new JsonObject();
        reset.addProperty("jato_enable_feature", 0);
        // Settings live in a shared singleton, so this reset keeps later tests' starts from
        // running with the feature on.
        SettingsManager.getInstance().updateSettings(reset);
    }

    @Test
    public void classVerifyBitTimesTheVerifyStep() throws Exception {
        JsonObject settings = new JsonObject();
        // The test name ties the value 1 to the class-verify bit.
        settings.addProperty("jato_enable_feature", 1);
        SettingsManager.getInstance().updateSettings(settings);
        Application application = RuntimeEnvironment.getApplication();
        ProxyApplication app = new ProxyApplication(application);
        app.attachBaseContext(application);
        app.onCreate();
        LegoIdle.await();
        assertTrue(BootTimerHolder.INSTANCE.durations.containsKey("method_init_jatoverify"));
    }
}
