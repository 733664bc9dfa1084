/*
 * Checks that the app start clears HwDecHolder.deviceList when the assets contain no
 * hardware-decoder list. A list is put in first, so null afterwards shows that the start's
 * background read ran and replaced it.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import static org.junit.Assert.assertNull;

import android.app.Application;

import app.core.AppContextManager;

import com.ss.android.ugc.aweme.lego.LegoIdle;
import com.talnenia.musically.go.player.BothHWDecDeviceList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import X.HwDecHolder;
import X.ProxyApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HWDecListInitTaskTest {
    @After
    public void idle() throws Exception {
        LegoIdle.await();
    }

    @Test
    public void theStartDropsTheDeviceListWhenTheAppBundlesNone() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        AppContextManager.application = application;
        // Starts from a non-null list; otherwise the null check would pass even if the task never
        // ran.
        HwDecHolder.deviceList = new BothHWDecDeviceList();
        ProxyApplication app = new ProxyApplication(application);
        app.attachBaseContext(application);
        app.onCreate();
        LegoIdle.await();
        // No player/hwdec.json in the assets: the background read leaves no list.
        assertNull(HwDecHolder.deviceList);
    }
}
