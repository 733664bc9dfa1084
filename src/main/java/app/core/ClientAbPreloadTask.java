package app.core;

import android.app.Application;
import android.content.SharedPreferences;

import com.ss.android.service.IAbTaskHostService;

import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentSkipListSet;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background preload Callable queued by [ClientAbInitializer].
 *
 * Reads the cached experiment data and the exposure caches from the
 * experiment preferences, then invokes `onClientAbSdkBgPreload` on the host
 * service. Any failure is ignored.
 *
 * @property owner the initializer that queued this task
 * @property application host Application
 * @property service host AB service
 */
public final class ClientAbPreloadTask<V> implements Callable {
    public final ClientAbInitializer owner;
    public final Application application;
    public final IAbTaskHostService service;

    public ClientAbPreloadTask(
            ClientAbInitializer owner,
            Application application,
            IAbTaskHostService service) {
        this.owner = owner;
        this.application = application;
        this.service = service;
    }

    @Override
    public final Object call() {
        ClientAbInitializer owner = this.owner;
        Application application = this.application;
        IAbTaskHostService service = this.service;
        // Throws for a null owner before the try, so unlike later failures it reaches the caller.
        owner.getClass();
        // Any failure skips the remaining reads and the host callback and is swallowed; the call
        // still returns Unit.
        try {
            // Parse the cached experiment JSON and discard the result.
            try {
                SharedPreferences prefs = ExperimentPrefs.getPrefs(application, "SP_EXPERIMENT_CACHE");
                // A missing key yields "", which JSONObject rejects, so the catch falls back to an
                // empty object.
                new JSONObject(prefs.getString("SP_EXPERIMENT_CACHE", ""));
            } catch (JSONException ignored) {
                new JSONObject();
            }

            ExperimentPrefs.getClientExperimentInts(application);

            // Read the current uid and load the exposure caches, including
            // the one kept per uid and one per client exposure key.
            SharedPreferences caches = ExperimentPrefs.getPrefs(application, "SP_EXPERIMENT_CACHE");
            // With no stored uid the key below becomes "SP_EXPERIMENT_EXPOSURE_CACHE_"; uid "42"
            // gives "SP_EXPERIMENT_EXPOSURE_CACHE_42".
            String uid = caches.getString("ab_test_current_uid", "");
            ExperimentPrefs.getStringSet2(application, "SP_EXPERIMENT_EXPOSURE_CACHE");
            ExperimentPrefs.getStringSet2(application, "SP_EXPERIMENT_EXPOSURE_CACHE_" + uid);
            ExperimentPrefs.getStringValues(application, "SP_EXPERIMENT_EXPOSURE_CACHE");
            // If the returned set is another type, the ClassCastException ends the task quietly
            // without the host callback.
            ConcurrentSkipListSet<String> clientExposure =
                (ConcurrentSkipListSet<String>) ExperimentPrefs.getStringSet2(application, "SP_CLIENT_EXPOSURE_CACHE");
            for (String clientKey : clientExposure) {
                // Key "foo" gives "SP_CLIENT_EXPOSURE_CACHE$$$foo".
                StringBuilder keyBuilder = new StringBuilder()
                    .append("SP_CLIENT_EXPOSURE_CACHE")
                    .append("$$$")
                    .append(clientKey);
                ExperimentPrefs.getStringValues(application, keyBuilder.toString());
            }

            service.onClientAbSdkBgPreload(application);
        } catch (Throwable ignored) {
        }
        return Unit.INSTANCE;
    }
}
