/*
 * Builds an experiment client for the app. It loads the last saved experiment JSON from
 * preferences, using an empty object when that text does not parse, and loads saved bucket
 * numbers. It then creates an event reporter. The first client built installs its reporter in
 * ExperimentRuntime and queues a flush of pending events; later clients keep their own reporter
 * and leave the runtime one in place. With auto refresh on, an ExperimentRefreshTask runs on the
 * shared executor 2 s after construction, then one hour after each run finishes.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExperimentClient {

    public static Map<String, String> globalParams = new ConcurrentHashMap<>();

    public final Map<String, Object> valueCache = new ConcurrentHashMap<>();
    public final Map<String, Runnable> pendingTasks = new ConcurrentHashMap<>();
    public final String url;
    public final ExperimentRequester fetcher;
    public final EventReporter store;
    public final Context context;
    public final ExperimentJsonParser jsonParser;
    public final Map<String, Integer> bucketCache;
    /**
     * Not final, because a refresh replaces the whole object rather than editing it.
     */
    public JSONObject jsonCache;

    public ExperimentClient(Application app, String url, boolean enableAutoRefresh, ExperimentJsonParser parser, ExperimentListener listener, ExperimentRequester fetcher, Map<String, String> params, Set<String> exposures) {
        this.url = url;
        // The passed map replaces the static params for all clients, so refresh URLs use the
        // params of the most recently built client.
        ExperimentClient.globalParams = params;
        this.context = app;
        JSONObject jo;
        try {
            SharedPreferences prefs = ExperimentPrefs.getPrefs(app, "SP_EXPERIMENT_CACHE");
            String cachedJson = prefs.getString("SP_EXPERIMENT_CACHE", "");
            jo = new JSONObject(cachedJson);

        } catch (JSONException e) {
            jo = new JSONObject();
        }
        this.jsonCache = jo;
        this.bucketCache = ExperimentPrefs.getClientExperimentInts(app);
        EventReporter newReporter = new EventReporter(app, listener, exposures);
        if (ExperimentRuntime.reporter == null) {
            ExperimentRuntime.reporter = newReporter;
            ExperimentExecutors.submit(new PendingEventFlusher(newReporter));
        }
        this.store = newReporter;
        this.jsonParser = parser;
        this.fetcher = fetcher;

        if (enableAutoRefresh) {
            Runnable refresher = new ExperimentRefreshTask(this);
            ExperimentExecutors.executor.scheduleWithFixedDelay(refresher, 2000, 3600000, TimeUnit.MILLISECONDS);
        }
    }
}
