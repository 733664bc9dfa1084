/*
 * Checks that the boot-finish step calls init on the live wallpaper service exactly once, for a
 * signed-in user on a device with the live wallpaper feature. The test first flushes boot-finish
 * tasks left by earlier starts, then registers a counting ILiveWallpaperService proxy and sets the
 * feature and the login flag. It then runs the start, fires onFeedShown and waits for the count.
 */
package com.ss.android.ugc.aweme.legoImpl.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;

import app.core.AppContextManager;
import app.core.ServiceLocator;
import app.core.ServiceWrapper;

import com.bytedance.tiktok.go.live.wallpaper.api.ILiveWallpaperService;
import com.ss.android.ugc.aweme.lego.Lego;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import com.ss.android.ugc.aweme.lego.LegoIdle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import X.LoginStateHolder;
import X.ProxyApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WallpaperInitTaskTest {
    @After
    public void awaitStartTasks() throws Exception {
        LegoIdle.await();
        // Signs out again so that the flag, held through the static LoginStateHolder.userService,
        // does not carry into later tests.
        setLoggedIn(false);
    }

    /** Sign-in is not in this build, so the login state is set by hand. */
    private static void setLoggedIn(boolean loggedIn) throws Exception {
        // The field is written by reflection with access checks turned off, on the object held in
        // LoginStateHolder.userService.
        java.lang.reflect.Field field = LoginStateHolder.UserService.class.getDeclaredField("loggedIn");
        field.setAccessible(true);
        field.set(LoginStateHolder.userService, loggedIn);
    }

    @Test
    public void bootFinishInitsTheWallpaperServiceForALoggedInUserOnASupportedDevice() throws Exception {
        // Boot-finish tasks that earlier tests' starts left waiting run now, before the stand-in service is in: only
        // this start's task is to reach it.
        Lego.onFeedShown();
        // Waits for those earlier tasks to finish, so none of them can reach the proxy registered
        // next.
        LegoIdle.await();
        AtomicInteger inits = new AtomicInteger();
        Object service = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ILiveWallpaperService.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("init")) {
                        inits.incrementAndGet();
                    }
                    return null;
                });
        ServiceLocator.instance.serviceMap.put(ILiveWallpaperService.class,
                Collections.synchronizedSet(new LinkedHashSet<>(Collections.singleton(new ServiceWrapper<>(service)))));
        AppContextManager.application = RuntimeEnvironment.getApplication();
        // Robolectric's package manager reports the live wallpaper feature as present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER, true);
        setLoggedIn(true);
        ProxyApplication app = new ProxyApplication(RuntimeEnvironment.getApplication());
        app.attachBaseContext(RuntimeEnvironment.getApplication());
        app.onCreate();
        // boot finish releases the task (at once when an earlier start already reached it)
        Lego.onFeedShown();
        // Waits for a no-op on the background executor, then sleeps up to 50 times for 20 ms until
        // the count appears.
        Lego.backgroundExecutor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        for (int i = 0; i < 50 && inits.get() == 0; i++) {
            Thread.sleep(20);
        }
        // Exactly one init is required; the flush at the top keeps earlier starts' tasks from
        // adding to the count.
        assertEquals(1, inits.get());
    }
}
