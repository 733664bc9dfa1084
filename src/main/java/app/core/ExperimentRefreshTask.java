/*
 * Fetches fresh experiment data and swaps it into a client. It appends the static global params to
 * the client URL as encoded query pairs, calls the requester, and accepts only a JSON reply with
 * code 0 and a data object. For each data entry, val goes into a new JSON cache and a non-empty
 * vid into a key-to-vid map. The client then drops its parsed values and adopts the new cache, the
 * reporter adopts the vid map, and saves are queued on the shared executor. An exception before
 * the swap leaves the client unchanged.
 */
package app.core;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExperimentRefreshTask implements Runnable {

    public final ExperimentClient client;

    public ExperimentRefreshTask(ExperimentClient client) {
        this.client = client;
    }


    @Override
    public final void run() {
        ExperimentClient c = client;
        try {

            String requestUrl = c.url;
            StringBuilder sb = new StringBuilder(requestUrl);

            if (!ExperimentClient.globalParams.isEmpty()) {
                // Picks '?' or '&' so the params extend any existing query; for example, base
                // /ab?x=1 with params {os=android} becomes /ab?x=1&os=android.
                if (c.url.indexOf('?') < 0) {
                    sb.append('?');
                } else {
                    sb.append('&');
                }

                boolean first = true;
                for (Map.Entry<String, String> e : ExperimentClient.globalParams.entrySet()) {
                    if (first) {
                        first = false;
                    } else {
                        sb.append('&');
                    }
                    sb.append(URLEncoder.encode(e.getKey(), "UTF-8"));
                    sb.append('=');
                    sb.append(URLEncoder.encode(e.getValue(), "UTF-8"));
                }
            }


            String raw = c.fetcher.request(sb.toString());
            JSONObject root = new JSONObject(raw);
            if (!root.has("code") || !root.has("data")) {
                return;
            }
            // Any code other than 0, including one that cannot be read as a number, ends the run
            // with the old data kept.
            int code = root.optInt("code", -1);
            if (code != 0) {
                return;
            }
            JSONObject data = root.getJSONObject("data");
            JSONObject cacheJson = new JSONObject();
            Map<String, String> vids = new HashMap<>();
            Map<String, Long> expireTimes = new HashMap<>();

            for (Iterator<String> it = data.keys(); it.hasNext(); ) {
                String key = it.next();
                // A bad entry is skipped on its own. Because val is stored before vid is read, an
                // entry without vid still keeps its value, and one without et keeps both its val
                // and its vid.
                try {
                    JSONObject item = data.getJSONObject(key);
                    cacheJson.put(key, item.get("val"));
                    String vid = item.getString("vid");
                    if (!TextUtils.isEmpty(vid)) {
                        vids.put(key, vid);
                        long et = item.getLong("et");
                        // Expire times are gathered only for positive et values, keyed by vid.
                        if (et > 0) {
                            expireTimes.put(vid, et);
                        }
                    }
                } catch (JSONException exp) {
                }
            }
            // Clearing valueCache before the swap forces complex values to be reparsed from the
            // new JSON on their next read.
            c.valueCache.clear();
            c.jsonCache = cacheJson;
            ExperimentExecutors.submit(new SaveExperimentTask(c.context, cacheJson));
            EventReporter reporter = c.store;
            reporter.activeVariants = vids;
            ExperimentExecutors.submit(new SaveVariantMapTask(reporter.context, vids));
            // Drop cached exposures whose variant is no longer active
            reporter.exposureCache.retainAll(reporter.activeVariants.values());
            ExperimentExecutors.submit(new SaveStringSetTask(reporter.context, "SP_EXPERIMENT_EXPOSURE_CACHE", reporter.exposureCache));
            // Runs last, after the new vid map and the trimmed exposure cache are in place.
            reporter.syncExposures();

        } catch (Exception e) {
        }
    }

}
