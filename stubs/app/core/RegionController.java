// Stand-in for ByteDance's region SDK session (not published): keeps the stores, listeners and the last request; a region request is recorded locally (no region server is contacted).
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.i18n.region.network.model.RequestModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RegionController {
    public final InitParams config;
    public final List<RegionListener> listeners = new CopyOnWriteArrayList<>();
    public final List<RegionCallback> observers = new CopyOnWriteArrayList<>();
    public final List<RegionInterceptor> interceptors = new CopyOnWriteArrayList<>();
    public final Map<String, ClientStore> clientStores = new ConcurrentHashMap<>();
    public final Map<String, Object> scopeStates = Collections.synchronizedMap(new HashMap<String, Object>());
    /** The cert-popup probability the server answered, or null. */
    public volatile Triple<?, ?, ?> probabilityResult;
    public volatile long lastRequestTime;
    /** Cache window the server set; 0 = use refreshIntervalMillis. */
    public volatile long cacheTimeMillis;
    public volatile long refreshIntervalMillis = TimeUnit.MINUTES.toMillis(30);
    public final Prefs prefs;

    public RegionController(InitParams config) {
        this.config = config;
        this.prefs = new Prefs(config.context.getSharedPreferences("region_sdk", Context.MODE_PRIVATE));
        this.lastRequestTime = prefs.sharedPreferences.getLong("last_request_time", 0L);
    }

    /** Records the request (its parameters and time) and tells the listeners and the caller (code 0). */
    public void submitRegion(RequestScene scene, RequestModel model, Function2<? super Integer, ? super String, Unit> callback, int attempt) {
        model.setScene(scene.value);
        long now = System.currentTimeMillis();
        lastRequestTime = now;
        prefs.sharedPreferences.edit()
                .putString("region_parameters", JsonHelper.parser.toJson(model))
                .putLong("last_request_time", now)
                .apply();
        for (RegionListener listener : listeners) {
            listener.onRegionChanged();
        }
        if (callback != null) {
            callback.invoke(0, scene.name());
        }
    }

    public static final class Prefs {
        public final SharedPreferences sharedPreferences;

        public Prefs(SharedPreferences sharedPreferences) {
            this.sharedPreferences = sharedPreferences;
        }
    }
}
