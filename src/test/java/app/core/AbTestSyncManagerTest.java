/*
 * Calls AbTestResponseCallback.then directly, first with a failed bolts Task and then with a
 * result whose data object is empty. Before and after those calls it reads the Libra cache
 * preferences.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import kotlin.jvm.internal.Ref;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bolts.Task;

/**
 * A failed A/B common request, or an answer without data, stores nothing. The request the feed's first frame sends and
 * its answer applied: FeedPlaybackTest.
 */
@RunWith(RobolectricTestRunner.class)
public class AbTestSyncManagerTest {
    @Test
    public void aFailedRequestOrAnAnswerWithoutDataStoresNothing() throws Exception {
        AbTestResponseCallback<JsonObject, Object> callback = new AbTestResponseCallback<>(new AbTestSyncManager(), null,
                RuntimeEnvironment.getApplication(), false, new Ref.IntRef());
        // The values are read with defaults of -1 and null, so the comparison holds whether or not
        // the keys already exist.
        long cacheVersion = LibraCachePrefs.getPrefs().getLong("KEY_CACHE_VERSION", -1L);
        String config = LibraCachePrefs.getPrefs().getString("KEY_CURRENT_LIBRA_CONFIG", null);
        // The answer carries cache_version 5; were it stored, KEY_CACHE_VERSION would change, so
        // the comparison would catch it.
        JsonObject answer = JsonParser.parseString("{\"data\":{},\"cache_version\":5,\"meta_version\":\"m-5\"}").getAsJsonObject();

        callback.then(Task.forError(new IOException("no route to the server")));
        callback.then(Task.forResult(answer));

        assertEquals(cacheVersion, LibraCachePrefs.getPrefs().getLong("KEY_CACHE_VERSION", -1L));
        assertEquals(config, LibraCachePrefs.getPrefs().getString("KEY_CURRENT_LIBRA_CONFIG", null));
    }
}
