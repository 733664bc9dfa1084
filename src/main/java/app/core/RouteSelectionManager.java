/*
 * Keeps one process-wide manager that owns a background handler thread, a string map of saved
 * route selections persisted to shared preferences, and a map of per-host probe metrics. When it
 * is built in the main process, it loads the saved JSON object into configMap. RouteSelector
 * instances read and update that map, then post message 2 so the handler later writes the whole
 * map back as one JSON string. Messages 0 and 1 start or resume a RequestTask, and message 3 lets
 * a RouteConcurrentRace pick its winner, so all of them run in order on this one looper.
 */
package app.core;

import android.content.SharedPreferences;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.frameworks.baselib.network.http.ok3.impl.urldispatcher.URLDispatcher;
import com.bytedance.frameworks.baselib.network.http.util.ProcessUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONException;
import org.json.JSONObject;

public final class RouteSelectionManager implements WeakHandler.IHandler, RouteEvents {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * manager.
     */
    public static volatile RouteSelectionManager instance;
    /**
     * Static, but assigned in the constructor, so it exists only once the singleton has been
     * built; RouteSelector posts messages through it directly.
     */
    public static WeakHandler handler;
    public static HandlerThread handlerThread;

    public static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public final CopyOnWriteArrayList<RequestTask> listeners = new CopyOnWriteArrayList<>();
    public final List<RouteSelector> pendingTasks = new ArrayList<>();
    /**
     * While true, the RouteSelector constructor skips reading saved entries from configMap.
     */
    public final AtomicBoolean loading = new AtomicBoolean(false);

    public volatile static ExecutorService executor;

    public final AtomicLong lastSaveTime = new AtomicLong(0);

    public static volatile RouteConfig routeConfig = new RouteConfig();

    /**
     * Shared probe results keyed by host or url; cleared when a task is started with arg1 == 1.
     */
    public final ConcurrentMap<String, HostMetrics> hostMetrics = new ConcurrentHashMap<>();
    /**
     * Entries keyed "ttdispatch_<routeId>_<hostName>" with values
     * "networkType|savedAtSeconds|url", written and removed by RouteSelector.onSelectionDone.
     */
    public final ConcurrentMap<String, String> configMap = new ConcurrentHashMap<>();

    public RouteSelectionManager() {
        handlerThread = new HandlerThread("RouteSelection-Handler");
        // The thread must be started before getLooper(), which returns null for a thread that is
        // not running.
        handlerThread.start();

        Looper looper = handlerThread.getLooper();
        handler = new WeakHandler(looper, this);

        //如果进程为第一个进程，则读取数据
        if (ProcessUtils.isMainProcessByProcessFlag(
                ((AppInfo) AppConfig.instance).getContext())) {
            String context = "ttok_rs_config_file";
            SharedPreferences sharedPreferences =
                    SafeSharedPreferences.getSharedPreferences(
                            ((AppInfo) AppConfig.instance).getContext(),
                            0, context);
            // Reading happens only after the handler exists, so the early returns below still
            // leave a working manager, just with an empty configMap.
            String str1 = sharedPreferences.getString("rs_res", "");

            if (TextUtils.isEmpty(str1)) {
                return;
            }

            JSONObject json;
            try {
                // A stored string that does not parse discards every saved entry, not just the bad
                // part.
                json = new JSONObject(str1);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            Iterator<String> iterator = json.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String val = json.optString(key);
                // Pairs with an empty key or an empty value are dropped, so such an entry can
                // never be served as a cached url.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(val)) {
                    configMap.put(key, val);
                }
            }
        }
    }

    public static RouteSelectionManager getInstance() {
        if (instance == null) {
            synchronized (RouteSelectionManager.class) {
                if (instance == null) {
                    instance = new RouteSelectionManager();
                }
            }
        }

        return instance;
    }

    @Override
    public final void handleMsg(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                // start a request task
                case 0: {
                    if (HandlerHook.getMessageObj(msg.obj) instanceof RequestTask) {
                        // arg1 == 1 asks for the shared host metrics to be cleared, so this run's
                        // probes cannot reuse earlier results.
                        final boolean resetCache = msg.arg1 == 1;
                        RequestTask task = (RequestTask) HandlerHook.getMessageObj(msg.obj);

                        // compareAndSet makes the start happen once; another message 0 for the
                        // same task is ignored while started stays true.
                        if (task.started.compareAndSet(false, true)) {
                            task.active.set(true);
                            task.selectedIndex.set(-1);
                            task.connected.set(false);
                            task.finished.set(false);
                            task.cancelled.set(false);
                            task.startTime.set(System.currentTimeMillis());

                            if (resetCache) {
                                getInstance().hostMetrics.clear();
                            }

                            task.execute();
                        }
                    }

                    break;
                }
                // run a request task
                case 1: {
                    // Posted by RouteSelector after a selection finishes, or at once if it was
                    // already running, so the waiting task continues.
                    if (HandlerHook.getMessageObj(msg.obj) instanceof RequestTask) {
                        ((RequestTask) HandlerHook.getMessageObj(msg.obj)).execute();
                    }

                    break;
                }
                // write the cache to disk
                case 2: {
                    // The whole map is written every time, so the saved entries mirror configMap
                    // exactly, including removals.
                    JSONObject json = new JSONObject();

                    try {
                        for (Map.Entry<String, String> entry : configMap.entrySet()) {
                            json.put(entry.getKey(), entry.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // With no context the write is skipped, and the entries stay only in memory
                    // until a later message 2.
                    if (((AppInfo) AppConfig.instance).getContext() != null) {
                        String name = "ttok_rs_config_file";

                        SharedPreferences.Editor editor =
                                SafeSharedPreferences.getSharedPreferences(((AppInfo) AppConfig.instance).getContext(),
                                                       0, name).edit();
                        editor.putString("rs_res", json.toString());
                        // apply() persists in the background, so the handler thread does not block
                        // on disk.
                        editor.apply();
                    }

                    break;
                }
                // a concurrent race can decide its winner
                case 3: {
                    if (HandlerHook.getMessageObj(msg.obj) instanceof RouteConcurrentRace) {
                        RouteConcurrentRace task = (RouteConcurrentRace) HandlerHook.getMessageObj(msg.obj);
                        if (Logger.debug()) {
                            new StringBuilder("onCanDecideWinner, best host is ")
                                    .append(task.bestHost != null ? task.bestHost.host : "").toString();
                        }
                        // With the optimize flag off, a winner is always decided; with it on, this
                        // happens only while the race is still running. Either way a non-empty
                        // best host is required.
                        if ((!URLDispatcher.inst().mEnableRsConfigChangedOptimize.get() || task.running.get())
                                && task.bestHost != null && !TextUtils.isEmpty(task.bestHost.host)) {
                            task.decideWinner(task.bestHost.host);
                        }

                        break;
                    }
                }
            }
        }
    }

}
