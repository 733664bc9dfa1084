/*
 * Starts Robolectric with ShellApplication as the application. It checks that start-up filled the
 * shared app context, created the lite application behind its proxy, brought that application to
 * ready and initialised the TaskDispatcher.
 */
package com.ss.android.ugc.aweme.host.shell;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.core.AppContextManager;
import app.core.TaskDispatcher;

import com.ss.android.ugc.aweme.lego.LegoIdle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ShellApplication.class)
public class ShellApplicationTest {
    /**
     * Waits for idle-time work queued during start-up to finish, so it does not run into the next
     * test.
     */
    @After
    public void drain() throws Exception {
        LegoIdle.await();
    }

    @Test
    public void theShellStartsTheLiteApplicationsStartUpGraph() {
        // Robolectric has already attached and created the configured application before the test
        // body runs.
        ShellApplication app = (ShellApplication) RuntimeEnvironment.getApplication();
        // attach filled the app context and made the lite application; onCreate ran its graph
        assertSame(app, AppContextManager.application);
        assertNotNull(app.applicationProxy.proxyApp);
        assertTrue(app.applicationProxy.proxyApp.isReady());
        assertTrue(TaskDispatcher.getInstance().initialized);
    }
}
