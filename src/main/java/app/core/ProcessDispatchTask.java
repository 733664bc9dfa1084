/*
 * Computes a fingerprint of a received config. It parses the JSON and sorts any
 * ttnet_dispatch_actions entries with DispatchActionComparator, so that action order does not
 * change the result. It then canonicalizes the JSON, strips whitespace, unescapes slashes and
 * hashes the UTF-8 bytes with Md5Hex. A non-empty hash is lower-cased and submitted in an
 * ApplyDispatchResultTask with the source and start time. Malformed JSON is logged, and nothing is
 * submitted.
 */
package app.core;

import android.os.SystemClock;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProcessDispatchTask extends NetworkDelayedTask {
    public final TncConfigUpdater fetcher;
    public final String json;
    public final String source;

    public ProcessDispatchTask(TncConfigUpdater fetcher, String json, String source) {
        this.fetcher = fetcher;
        this.json = json;
        this.source = source;
    }

    @Override
    public final void run() {
        try {
            TncConfigUpdater configManager = fetcher;
            JSONObject config = new JSONObject(json);
            String configSource = source;
            // Taken before sorting and hashing, so ApplyDispatchResultTask can measure how long
            // this work took.
            long now = SystemClock.elapsedRealtime();
            if (config.has("ttnet_dispatch_actions")) {
                JSONArray actions = config.optJSONArray("ttnet_dispatch_actions");
                if (actions != null) {
                    ArrayList<JSONObject> actionList = new ArrayList<>();
                    for (int i = 0; i < actions.length(); i++) {
                        JSONObject action = actions.optJSONObject(i);
                        // Entries that are not JSON objects are dropped, so the rewritten array
                        // holds only objects.
                        if (action != null) {
                            actionList.add(action);
                        }
                    }
                    Collections.sort(actionList, new DispatchActionComparator());
                    config.put("ttnet_dispatch_actions", new JSONArray(actionList));
                }
            }
            String canonicalJson = TncConfigUpdater.toCanonicalJson(config);
            // Removing all whitespace, including whitespace inside string values, and turning an
            // escaped \/ into / keeps serializer formatting differences out of the hash.
            String clean = canonicalJson.replaceAll("\\s+", "").replace("\\/", "/");
            String hash = null;
            try {
                hash = Md5Hex.md5Bytes(clean.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(hash)) {
                // Lower-cased so that one form is stored whatever case Md5Hex returns.
                String normalizedHash = hash.toLowerCase();
                TaskExecutor.getExecutor(TaskType.NETWORK).submit(new ApplyDispatchResultTask(configManager, normalizedHash, configSource, now));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
