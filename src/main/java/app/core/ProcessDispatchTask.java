package app.core;

import android.os.SystemClock;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Computes an MD5 fingerprint of the dispatch config, then hands it to ApplyDispatchResultTask
 * with the source and start time.
 */
public final class ProcessDispatchTask extends DelayedTask2 {
    public final TncConfigManager2 fetcher;
    public final String json;
    public final String source;

    public ProcessDispatchTask(TncConfigManager2 f, String j, String s) {
        fetcher = f;
        json = j;
        source = s;
    }

    @Override
    public final void run() {
        try {
            TncConfigManager2 f = fetcher;
            String j = json;
            JSONObject obj = new JSONObject(j);
            String s = source;
            // Taken before parsing, so the recorded cost includes sorting, serializing and
            // hashing.
            long now = SystemClock.elapsedRealtime();
            if (obj.has("ttnet_dispatch_actions")) {
                JSONArray srcArray = obj.optJSONArray("ttnet_dispatch_actions");
                if (srcArray != null) {
                    ArrayList<JSONObject> list = new ArrayList<>();
                    for (int i = 0; i < srcArray.length(); i++) {
                        // Entries that are not JSON objects are dropped.
                        JSONObject o = srcArray.optJSONObject(i);
                        if (o != null) {
                            list.add(o);
                        }
                    }
                    // Sorting makes the hash independent of the action order in the input.
                    Collections.sort(list, new DispatchActionComparator());
                    obj.put("ttnet_dispatch_actions", new JSONArray(list));
                }
            }
            String canonicalJson = TncConfigManager2.toCanonicalJson(obj);
            // Removing all whitespace and unescaping "\/" makes formatting differences hash the
            // same. This also removes spaces inside string values, so "a b" and "ab" hash equal.
            String clean = canonicalJson.replaceAll("\\s+", "").replace("\\/", "/");
            String escaped = clean;
            String hash = null;
            try {
                byte[] data = escaped.getBytes("UTF-8");
                hash = Md5Hex.md5Bytes(data);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // If hashing fails, or the JSON is invalid, nothing is submitted and configHash keeps
            // its old value.
            if (!TextUtils.isEmpty(hash)) {
                String normalizedHash = hash.toLowerCase();
                TaskExecutor.getExecutor(TaskType.NETWORK).submit(new ApplyDispatchResultTask(f, normalizedHash, s, now));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
