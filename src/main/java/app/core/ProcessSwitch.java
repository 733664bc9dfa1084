/*
 * Keeps the main process's IDC switch probe state: loads the last command and version from the
 * ttnet_tnc_config preferences, accepts newer values from tt-idc-switch response headers, mirrors
 * them into TncConfigUpdater's probe state and persists them. requestProbe throttles config
 * requests, using the probing flag to allow one pending request and lastProbeTime with
 * config.updateInterval to space them out. The per-host maps and counters are cleared together by
 * reset.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.http.util.ProcessUtils;

import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Response;

import org.json.JSONObject;

public final class ProcessSwitch implements ConfigObserver {
    public static volatile ProcessSwitch instance;
    public final Context context;
    /**
     * updateRandomRange and updateInterval are read as seconds and multiplied by 1000.
     */
    public volatile ProbeConfig config = new ProbeConfig();
    // idc
    public volatile int probeCmd = 0;
    /**
     * Highest version accepted so far; header versions at or below it are ignored.
     */
    public volatile long probeVersion = 0;
    public volatile long lastVersion = 0;
    // Counters
    public final AtomicInteger counter = new AtomicInteger(0);
    public final ConcurrentHashMap<String, Integer> failuresByHost = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Integer> timeoutsByHost = new ConcurrentHashMap<>();
    public final AtomicInteger errorCount = new AtomicInteger(0);
    public final ConcurrentHashMap<String, Integer> statusByHost = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, Integer> resultByHost = new ConcurrentHashMap<>();
    public final AtomicLong lastProbeTime = new AtomicLong();
    /**
     * True while a request is being decided or waiting in a ProbeDelayTask.
     */
    public final AtomicBoolean probing = new AtomicBoolean(false);

    public ProcessSwitch(Context context) {
        this.context = context;
        // Only the main process reads stored values; other processes keep 0 for both.
        if (ProcessUtils.isMainProcessByProcessFlag(context)) {
            SharedPreferences sp = SafeSharedPreferences.getSharedPreferences(context, Context.MODE_PRIVATE, "ttnet_tnc_config");
            probeCmd = sp.getInt("tnc_probe_cmd", 0);
            probeVersion = sp.getLong("tnc_probe_version", 0L);
            lastVersion = probeVersion;
        }
    }

    /**
     * The context passed by the first caller is kept; contexts passed later are ignored.
     */
    public static ProcessSwitch getInstance(Context context) {
        if (instance == null) {
            synchronized (ProcessSwitch.class) {
                if (instance == null) {
                    instance = new ProcessSwitch(context);
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the holder's value with the int at key in c, keeping the current value when the key
     * is absent. Example: holder 3 and {"x":5} with key "x" gives 5; key "y" keeps 3. A null
     * holder or empty key changes nothing.
     */
    public static void parseCounter(String key, AtomicInteger minHolder, JSONObject c) {
        if (minHolder == null) return;
        if (TextUtils.isEmpty(key)) return;
        int res = c.optInt(key, minHolder.get());
        minHolder.set(res);
    }

    /**
     * Reads the tt-idc-switch response header.
     */
    public final void applyIdcSwitch(Response response) {
        if (!ProcessUtils.isMainProcessByProcessFlag(context)) {
            return;
        }
        String cmd = response.header("tt-idc-switch", null);
        if (TextUtils.isEmpty(cmd)) {
            return;
        }
        // Expects "cmd@version", for example "3@42" gives command 3 and version 42; any other part
        // count or a non-numeric part ends the method.
        String[] arr = cmd.split("@");
        if (arr == null || arr.length != 2) {
            return;
        }
        int nCmd;
        long nVersion;
        try {
            nCmd = Integer.parseInt(arr[0]);
            nVersion = Long.parseLong(arr[1]);
        } catch (Throwable ignore) {
            return;
        }
        // The version must be strictly newer: if 42 is stored, a header carrying 42 again is
        // dropped.
        if (nVersion <= probeVersion) {
            return;
        }
        probeCmd = nCmd;
        probeVersion = nVersion;
        // Record the new probe command in the TNC state if it is newer
        TncConfigUpdater manager = TncConfigUpdater.getInstance();
        long version = probeVersion;
        int command = probeCmd;
        long now = System.currentTimeMillis();
        // The manager's state is updated only when its own version is older; get time becomes now
        // and send time is reset to 0.
        if (version > manager.probeState.version.get()) {
            manager.probeState.version.set(version);
            manager.probeState.cmd.set(command);
            manager.probeState.probeGetTime.set(now);
            manager.probeState.probeSendTime.set(0L);
        }
        SharedPreferences sp = SafeSharedPreferences.getSharedPreferences(context, Context.MODE_PRIVATE, "ttnet_tnc_config");
        // apply writes asynchronously, so the in-memory fields are the first to reflect the
        // change.
        sp.edit().putInt("tnc_probe_cmd", nCmd).putLong("tnc_probe_version", nVersion).apply();
        lastVersion = probeVersion;
        // Only command 10000 triggers a TTTNC request. Its delay is a random whole number of
        // seconds: a range of 60 gives 0 to 59000 ms, and a range of 0 or less gives an immediate
        // request.
        if (probeCmd == 10000) {
            long current = System.currentTimeMillis();
            // Generate from timestamp
            Random random = new Random(current);
            // Delay
            int maxTimeOffsetSeconds = config.updateRandomRange.get();
            long delay = 0L;
            if (maxTimeOffsetSeconds > 0) {
                delay = 1000L * random.nextInt(maxTimeOffsetSeconds);
            }
            requestProbe(CacheSource.TTTNC, delay);
        }
    }

    public final void reset() {
        counter.set(0);
        failuresByHost.clear();
        timeoutsByHost.clear();
        errorCount.set(0);
        statusByHost.clear();
        resultByHost.clear();
    }

    /**
     * Requests the TNC config, optionally after a delay.
     */
    public final void requestProbe(CacheSource command, long delay) {
        if (!ProcessUtils.isMainProcessByProcessFlag(context)) {
            return;
        }
        // A request already pending makes later calls return with no effect.
        if (probing.get()) {
            return;
        }
        probing.set(true);
        // Only TTTNC requests skip the interval check
        if (command != CacheSource.TTTNC) {
            // Example: with an interval of 600 and a last probe at time T, non-TTTNC calls before
            // T plus 600000 ms are refused and the flag is cleared.
            if (lastProbeTime.get() + config.updateInterval.get() * 1000L > System.currentTimeMillis()) {
                probing.set(false);
                return;
            }
        }
        // Recorded when the request is accepted, even if it is then delayed.
        lastProbeTime.set(System.currentTimeMillis());
        // Send a delayed task
        if (delay > 0) {
            // probing stays true until the ProbeDelayTask runs, which blocks new calls during the
            // delay.
            TaskExecutor.getExecutor(TaskType.NETWORK).submit(new ProbeDelayTask(this, delay, command));
            return;
        }
        probing.set(false);
        TncConfigUpdater.getInstance().requestConfig(false, command);
    }
}
