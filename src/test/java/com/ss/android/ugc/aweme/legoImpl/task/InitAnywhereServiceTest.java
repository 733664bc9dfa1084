/*
 * Checks that the AnyDoor tool's init runs during the app start in a debuggable build and is
 * skipped otherwise. A counting ILocalAnyDoor lambda is registered in ServiceLocator's map, and
 * the start runs with debuggable set to true. InitAnywhereService is then run directly with
 * debuggable set to false.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.core.AppContextManager;
import app.core.ServiceLocator;
import app.core.ServiceWrapper;

import com.ss.android.ugc.aweme.minilite.localtest.api.ILocalAnyDoor;

import java.util.Collections;
import java.util.LinkedHashSet;

import com.ss.android.ugc.aweme.lego.LegoIdle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import X.ProxyApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InitAnywhereServiceTest {
    @After
    public void awaitStartTasks() throws Exception {
        LegoIdle.await();
    }

    /**
     * Static count of init calls, which is not reset between tests.
     */
    static int inits;

    @Test
    public void theStartUpGraphInitsTheAnyDoorToolInDebuggableBuilds() {
        ILocalAnyDoor door = () -> inits++;
        ServiceLocator.instance.serviceMap.put(ILocalAnyDoor.class,
                Collections.synchronizedSet(new LinkedHashSet<>(Collections.singleton(new ServiceWrapper<>(door)))));
        AppContextManager.debuggable = true;
        ProxyApplication app = new ProxyApplication(RuntimeEnvironment.getApplication());
        app.attachBaseContext(RuntimeEnvironment.getApplication());
        app.onCreate();
        // Checked straight after onCreate with no wait, so the init is expected to run
        // synchronously during the start.
        assertEquals(1, inits);

        AppContextManager.debuggable = false;
        new InitAnywhereService().run(RuntimeEnvironment.getApplication());
        // The count stays at 1, so the direct run with debuggable false must not call init.
        assertEquals(1, inits);
    }
}
