/*
 * Runs the app start and checks its UI kit setup: TuxSetup is enabled, TuxSheet has a sheet
 * factory, and TtnetComponents is marked initialised. All three are static fields read only after
 * Lego's tasks go idle, so setup the start hands to the background is counted too.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bytedance.tux.sheet.sheet.TuxSheet;
import com.ss.android.ugc.aweme.lego.LegoIdle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import X.ProxyApplication;
import X.TtnetComponents;
import X.TuxSetup;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TuxInitTaskTest {
    @After
    public void idle() throws Exception {
        LegoIdle.await();
    }

    @Test
    public void startUpSetsUpTheTuxKitAndMarksTtnetComponentsInitialized() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        ProxyApplication app = new ProxyApplication(application);
        app.attachBaseContext(application);
        app.onCreate();
        // onCreate can return while start tasks still run, so this wait comes before the three
        // checks.
        LegoIdle.await();
        assertTrue(TuxSetup.enabled);
        assertNotNull(TuxSheet.sheetFactory);
        assertTrue(TtnetComponents.initialized);
    }
}
