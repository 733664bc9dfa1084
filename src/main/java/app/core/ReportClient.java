/*
 * Tracks back-off state for one report path and asks a server whether reporting may resume.
 * Instances are shared per path through getInstance, and reportUrl and appId are static settings
 * that requestQuota needs. handleResponse and increasePenalty push blockUntil forward,
 * handleCommand sets or clears the dropped state, and isBlocked compares the current time with
 * blockUntil.
 */
package app.core;

import android.text.TextUtils;

import com.bytedance.services.apm.api.IHttpService;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class ReportClient {
    public static final ConcurrentHashMap<String, ReportClient> INSTANCES = new ConcurrentHashMap<>();
    public static String reportUrl;
    public static long appId;
    public final String path;
    public int penaltyLevel;
    public int retryLevel;
    public long blockUntil;
    public boolean dropped;
    public boolean blocked;

    public ReportClient(String key) {
        this.path = key;
    }

    /**
     * Double-checked creation under the class lock gives one instance per key.
     */
    public static ReportClient getInstance(String key) {
        ConcurrentHashMap<String, ReportClient> map = INSTANCES;
        if (map.get(key) == null) {
            synchronized (ReportClient.class) {
                if (map.get(key) == null) {
                    map.put(key, new ReportClient(key));
                }
            }
        }
        return map.get(key);
    }

    /**
     * Returns true for server errors from 500 to 600 and for a missing response or a non-positive
     * status. A 200 returns false and leaves the state untouched; any other status marks the
     * client blocked and returns false.
     */
    public final synchronized boolean handleResponse(BufferedHttpResponse response) {
        if (response != null) {
            int status = response.statusCode;
            if (status > 0) {
                if (500 <= status) {
                    if (status <= 600) {
                        if (this.blocked) {
                            increasePenalty();
                        }
                        this.blocked = true;
                        return true;
                    }
                } else if (status == 200) {
                    return false;
                }
                this.blocked = true;
                return false;
            }
        }
        // A repeated failure raises retryLevel, up to 5, and blocks for 2^level * 15 s (120 s at
        // level 3), never shortening an existing block.
        if (this.blocked) {
            int level = this.retryLevel;
            if (level < 5) {
                this.retryLevel = level + 1;
            }
            this.blockUntil = Math.max(System.currentTimeMillis() + (int) Math.pow(2.0d, this.retryLevel) * 15L * 1000L, this.blockUntil);
        }
        this.blocked = true;
        return true;
    }

    /**
     * Any command other than drop data, including null, resets all back-off state.
     */
    public final synchronized boolean handleCommand(String command) {
        if ("drop data".equals(command)) {
            this.dropped = true;
            increasePenalty();
            return true;
        }
        this.dropped = false;
        this.blocked = false;
        this.penaltyLevel = 0;
        this.retryLevel = 0;
        this.blockUntil = 0L;
        return false;
    }

    public final boolean isBlocked() {
        return System.currentTimeMillis() <= this.blockUntil;
    }

    /**
     * Consulted only while dropped; while still blocked it answers true without making a request.
     * It holds this instance's lock through the network call.
     */
    public final boolean requestQuota() {
        synchronized (this) {
            if (!this.dropped) {
                return false;
            }
            if (isBlocked()) {
                return true;
            }
            String url = TextUtils.isEmpty(reportUrl) ? null : reportUrl;
            long id = appId;
            if (id <= 0L) {
                id = 0;
            }
            if (TextUtils.isEmpty(url) || id == 0) {
                return false;
            }
            IHttpService httpService = ProxyServiceLocator.getService(IHttpService.class);
            if (httpService == null) {
                return false;
            }
            JSONObject json = new JSONObject();
            try {
                json.putOpt("aid", id);
                json.put("os", "Android");
                json.put("path", path);
                BufferedHttpResponse response = httpService.doPost(url, json.toString().getBytes(), null);
                if (response == null || response.body == null) {
                    return false;
                }
                // An empty status resets all state. "long escape" resets and then adds one penalty
                // level, a five-minute block. Any other status adds a penalty and returns true.
                String status = new JSONObject(new String(response.body)).optString("quota_status");
                if (TextUtils.isEmpty(status)) {
                    this.dropped = false;
                    this.blocked = false;
                    this.penaltyLevel = 0;
                    this.retryLevel = 0;
                    this.blockUntil = 0L;
                    return false;
                } else if (TextUtils.equals(status, "long escape")) {
                    this.dropped = false;
                    this.blocked = false;
                    this.penaltyLevel = 0;
                    this.retryLevel = 0;
                    this.blockUntil = 0L;
                    increasePenalty();
                    return false;
                } else {
                    increasePenalty();
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * Raises penaltyLevel, up to 6, and blocks for level * 5 minutes (30 minutes at the cap),
     * keeping any later blockUntil.
     */
    public final void increasePenalty() {
        int level = this.penaltyLevel;
        if (level < 6) {
            this.penaltyLevel = level + 1;
        }
        this.blockUntil = Math.max(System.currentTimeMillis() + this.penaltyLevel * 5 * 60000L, this.blockUntil);
    }
}
