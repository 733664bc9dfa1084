/*
 * Checks the client A/B setup done by ClientAbInitializer and the vid publishing done by
 * AbVidsUpdater. host builds a dynamic proxy for IAbTaskHostService that logs every method called
 * on it. It answers only the host URL and the init-optimization switch; every other method returns
 * false or null. A valid host installs ExperimentManager, sets KeyOrderSource as the key order and
 * calls the host's after-init and background-preload hooks. A blank host stops init before the
 * after-init hook is called.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.ss.android.common.applog.AppLog;
import com.ss.android.service.IAbTaskHostService;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClientAbInitializerTest {
    /**
     * Synchronized because the background preload calls the proxy from another thread while the
     * test polls this list.
     */
    private final List<String> calls = java.util.Collections.synchronizedList(new ArrayList<>());

    /**
     * Any other method with a primitive boolean result gets Boolean.FALSE, because a null returned
     * for a primitive would throw when the proxy unboxes it.
     */
    private IAbTaskHostService host(String abHost) {
        return (IAbTaskHostService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IAbTaskHostService.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    switch (method.getName()) {
                        case "resolveClientAbHost": return abHost;
                        case "shouldEnableClientAbInitOptimization": return true;
                        default: return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });
    }

    @Test
    public void initInstallsTheClientWhoseProviderReadsTheConfigCenterStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new ClientAbInitializer().initClientAbSdk(app, host("http://localhost/"));
        assertTrue(ExperimentManager.initialized);
        assertTrue(ExperimentRuntime.keyOrder instanceof KeyOrderSource);
        assertTrue(calls.contains("afterInitClientAbSdk"));

        // The value put into the config center's mirrored store is what provider.lookup returns; a
        // key that was never stored gives null, not 0.
        MirroredPreferenceStore.INSTANCE.putInt(7, "ab_test_int_key");
        assertEquals(7, ExperimentManager.provider.lookup("ab_test_int_key", int.class));
        assertEquals(null, ExperimentManager.provider.lookup("ab_absent_key", int.class));

        // the queued background preload reads the caches, then tells the host
        for (int i = 0; i < 100 && !calls.contains("onClientAbSdkBgPreload"); i++) {
            Thread.sleep(20);
        }
        assertTrue(calls.contains("onClientAbSdkBgPreload"));
    }

    @Test
    public void aBlankHostFailsTheInitAndSkipsTheAfterHook() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // A single space counts as blank even though it is not empty, so init throws
            // IllegalArgumentException before afterInitClientAbSdk is called.
            new ClientAbInitializer().initClientAbSdk(app, host(" "));
            throw new AssertionError("a blank host must be refused");
        } catch (IllegalArgumentException expected) {
        }
        assertFalse(calls.contains("afterInitClientAbSdk"));
    }

    @Test
    public void fetchedVidsArePublishedWithTheShuntVidAndWithoutEmptyParts() {
        Application app = RuntimeEnvironment.getApplication();
        // With the cached vid cleared, the updater reads the shunt vid "c" just committed to the
        // GroupShunter preferences.
        ShuntVidHolder.cachedVid = null;
        app.getSharedPreferences("GroupShunter", Context.MODE_PRIVATE).edit().putString("vid_for_2770", "c").commit();
        new AbVidsUpdater(app).onFetched("a,,b");
        // Fetched "a,,b" plus shunt "c": the published string keeps the empty part as "a,,b,c",
        // while the active vid list drops it and holds [a, b, c].
        assertEquals("a,,b,c", AppLog.sAbSDKVersion);
        assertEquals(Arrays.asList("a", "b", "c"), ActiveVids.vids);
    }
}
