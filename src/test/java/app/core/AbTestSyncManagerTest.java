package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import apiserver.ApiServer;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ss.android.ugc.aweme.minilite.feed.FeedFragment;
import com.talnenia.musically.go.mini.MainActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bolts.Task;

/** After the feed's first frame the app asks the API server for its A/B values and applies the answer. */
@RunWith(RobolectricTestRunner.class)
public class AbTestSyncManagerTest {
    ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        ApiBaseUrl.BASE_URL = server.baseUrl();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void afterTheFirstFrameTheAbValuesAreFetchedAndApplied() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        FeedFragment feed = find(activity.getSupportFragmentManager());
        // The video engine is a stand-in that renders nothing: the test reports the feed's first frame to the
        // feed's listener on its player, as the engine would.
        assertTrue(feed.player.listeners.contains(feed.playerListener));
        assertTrue(server.abtestQueries.isEmpty());
        feed.playerListener.onRenderFirstFrame("play-1", new FirstFrameInfo());
        // The answer is applied off the main thread; from the first frame on the feed's frame monitor keeps the
        // main looper busy, so the test only waits.
        waitUntil(() -> LibraCachePrefs.getPrefs().getLong("KEY_CACHE_VERSION", 0L) == 2L);

        assertFalse(server.abtestQueries.isEmpty());
        Map<String, String> query = server.abtestQueries.get(0);
        assertEquals("", query.get("meta_version"));
        assertEquals(24, AbSettings.getInt(30, "save_local_max_fps", true, 31744));
        assertFalse(AbSettings.getBoolean(31744, "ultra_image_bind_opt1", true, true));
        assertEquals("m-2", ((SharedPreferences) LazyPrefsHolder.prefs.getValue()).getString("ab_common_meta_version", ""));
    }

    @Test
    public void aFailedRequestOrAnAnswerWithoutDataStoresNothing() throws Exception {
        AbTestResponseCallback<JsonObject, Object> callback = new AbTestResponseCallback<>(new AbTestSyncManager(), null,
                RuntimeEnvironment.getApplication(), false, new IntBox());
        long cacheVersion = LibraCachePrefs.getPrefs().getLong("KEY_CACHE_VERSION", -1L);
        String config = LibraCachePrefs.getPrefs().getString("KEY_CURRENT_LIBRA_CONFIG", null);
        JsonObject answer = JsonParser.parseString("{\"data\":{},\"cache_version\":5,\"meta_version\":\"m-5\"}").getAsJsonObject();

        callback.then(Task.forError(new IOException("no route to the server")));
        callback.then(Task.forResult(answer));

        assertEquals(cacheVersion, LibraCachePrefs.getPrefs().getLong("KEY_CACHE_VERSION", -1L));
        assertEquals(config, LibraCachePrefs.getPrefs().getString("KEY_CURRENT_LIBRA_CONFIG", null));
    }

    private static FeedFragment find(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof FeedFragment) {
                return (FeedFragment) fragment;
            }
            FeedFragment inner = find(fragment.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
    }
}
