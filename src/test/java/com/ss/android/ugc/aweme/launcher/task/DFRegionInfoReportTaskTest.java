/*
 * Runs the whole app start under Robolectric and checks that a df_region_info event reaches AppLog
 * when a region split is installed. The start is ProxyApplication's attachBaseContext followed by
 * onCreate, and the test waits for Lego's work before it asserts.
 */
package com.ss.android.ugc.aweme.launcher.task;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ss.android.common.applog.AppLog;
import com.ss.android.ugc.aweme.lego.LegoIdle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.AppContextManager;

import X.ProxyApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DFRegionInfoReportTaskTest {
    @After
    public void idle() throws Exception {
        LegoIdle.await();
    }

    @Test
    public void theStartReportsTheInstalledRegionModules() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Gives the application's ApplicationInfo two installed split names, one region module and
        // one config split, so the report has something to find.
        application.getApplicationInfo().splitNames = new String[]{"df_region_br", "config.en"};
        // Set before onCreate so that code reading AppContextManager during the start sees this
        // Robolectric application.
        AppContextManager.application = application;
        ProxyApplication app = new ProxyApplication(application);
        app.attachBaseContext(application);
        app.onCreate();
        // onCreate can return while Lego tasks still run, so the check waits for them.
        LegoIdle.await();
        assertTrue(AppLog.events.contains("df_region_info"));
    }
}
