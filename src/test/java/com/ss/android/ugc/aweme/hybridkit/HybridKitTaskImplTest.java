/*
 * Boots MainActivity through Robolectric so that application start registers the hybrid kit
 * service. The test then uses that service to preload a search page. It checks that configuration
 * changes passed to a LiteApplicationProxy re-theme the cached preloaded view. Cleared soft
 * references in the cache must not stop the update. The After method switches off reuse and the
 * search_home toggle, both static, so later tests start without them.
 */
package com.ss.android.ugc.aweme.hybridkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Configuration;

import com.ss.android.ugc.aweme.host.shell.LiteApplicationProxy;
import com.ss.android.ugc.aweme.hybridkit.task.HybridKitInitTask;
import com.ss.android.ugc.aweme.spark.api.IHybridKitService;
import com.talnenia.musically.go.mini.MainActivity;

import java.lang.ref.SoftReference;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import X.CacheableKitView;
import X.FeatureToggle;
import X.PreloadViewCache;
import X.SearchPreloadHolder;
import X.ServiceRegistry;

/** After the app's start, its hybrid kit service hands out its init task and re-themes the preloaded search views. */
@RunWith(RobolectricTestRunner.class)
public class HybridKitTaskImplTest {
    /**
     * The search page URL, which is also the key of the preload cache list read below.
     */
    static final String SEARCH_URL = "aweme://lynxview?surl=https://cdn.example/search_home/template.js&use_spark=1";

    @After
    public void reset() {
        SearchPreloadHolder.VALUE.getValue().enableReuse = false;
        FeatureToggle.enabledPages.remove("search_home");
    }

    /**
     * Builds a Configuration carrying only the given uiMode bits.
     */
    private static Configuration uiMode(int mode) {
        Configuration configuration = new Configuration();
        configuration.uiMode = mode;
        return configuration;
    }

    @Test
    public void aNightModeChangeReachesTheSearchViewsTheServicePreloaded() {
        Application app = Robolectric.buildActivity(MainActivity.class).setup().get().getApplication();
        IHybridKitService service = ServiceRegistry.getService(IHybridKitService.class, false);
        // BusinessServiceInitTask's lookup: one init task, made on first use.
        assertTrue(service.getInitTask() instanceof HybridKitInitTask);
        assertSame(service.getInitTask(), service.getInitTask());

        service.preloadSearch(SEARCH_URL);
        // Reuse and the page toggle are switched on after preloading and before the configuration
        // change.
        SearchPreloadHolder.VALUE.getValue().enableReuse = true;
        FeatureToggle.enabledPages.add("search_home");
        LiteApplicationProxy proxy = new LiteApplicationProxy(app);
        // 0x21 is Configuration's night-yes bit combined with the normal UI type, so the cached
        // view's theme and appTheme props both become dark.
        proxy.onConfigurationChanged(uiMode(0x21));
        List<SoftReference<CacheableKitView>> views = PreloadViewCache.get("search").cache.get(SEARCH_URL);
        PreloadViewCache.PreloadedView view = (PreloadViewCache.PreloadedView) views.get(0).get();
        assertEquals("dark", view.globalProps.get("theme"));
        assertEquals("dark", view.globalProps.get("appTheme"));

        // A view whose reference was cleared is skipped; the others still change.
        views.add(0, new SoftReference<>(null));
        // 0x11 is night-no with the normal type. The null reference placed first is passed over,
        // and the real view turns light.
        proxy.onConfigurationChanged(uiMode(0x11));
        assertEquals("light", view.globalProps.get("theme"));
    }
}
