/*
 * Holds a lazily created process-wide singleton of timing slots and turns a latest/max pair of
 * TaskTiming into a nested JSON summary.
 */
package app.core;

import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide latest and maximum run time and start delay of network tasks. DelayedTaskRunner writes
 * them.
 */
public final class TaskStats {
    public static volatile TaskStats instance;

    public volatile TaskTiming latestLoop = new TaskTiming();
    public volatile TaskTiming maxLoop = new TaskTiming();
    public volatile TaskTiming latestRun = new TaskTiming();
    public volatile TaskTiming maxRun = new TaskTiming();

    /**
     * Stays -1 until a network change time is stored.
     */
    public final AtomicLong networkChangeTime = new AtomicLong(-1L);

    /**
     * Double-checked creation under the class lock; the volatile field publishes the instance.
     */
    public static TaskStats getInstance() {
        if (instance == null) {
            synchronized (TaskStats.class) {
                if (instance == null) {
                    instance = new TaskStats();
                }
            }
        }
        return instance;
    }

    /**
     * The "latest" entry always omits the intervals by passing -1. Only "max" carries them, giving
     * {"latest":{source,time},"max":{source,time,...}}.
     */
    public static JSONObject toJsonSummary(TaskTiming latest, TaskTiming max) {
        JSONObject json = new JSONObject();
        try {
            json.put("latest", toJson(latest.time, -1, -1, latest.name));
            json.put("max", toJson(max.time, max.coldStartInterval, max.netChangeInterval, max.name));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Intervals are written only when positive, so the -1 defaults and 0 are left out. On a
     * JSONException the trace is printed and the partly filled object is returned.
     */
    public static JSONObject toJson(long time, long coldStartInterval, long netChangeInterval, String source) {
        JSONObject json = new JSONObject();
        try {
            json.put("source", source);
            json.put("time", time);
            if (coldStartInterval > 0) {
                json.put("cold_start_interval", coldStartInterval);
            }
            if (netChangeInterval > 0) {
                json.put("net_change_interval", netChangeInterval);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
