/*
 * Delay rule parsed from JSON: tag filters, plus either a fixed delay or a random range that
 * getDelay draws from.
 */
package app.core;

import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.frameworks.baselib.network.http.util.NetworklibUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RandomDelayRule extends DelayRule {
    /**
     * Each tag key maps to every value seen for it; entries accumulate across parseConfig calls
     * because the map is never cleared.
     */
    public final Map<String, Set<String>> tagMap = new HashMap();
    public int delay;
    public int randomMax;
    public int randomMin;

    @Override
    public final boolean parseConfig(JSONObject jSONObject, long configProviderClientId, String abiKey) {
        parseBaseConfig(jSONObject);

        String tags = jSONObject.optString("tag");
        int min = 0;
        if (!TextUtils.isEmpty(tags)) {
            // Each ';' group goes to splitStringIntoKeyValuePairs with ',' and '='. Its pairs
            // merge into tagMap, so a repeated key collects all of its values, and a group the
            // splitter rejects adds nothing.
            for (String s : tags.split(";")) {
                ArrayList<Pair<String, String>> arrayList = new ArrayList<>();
                if (NetworklibUtils.splitStringIntoKeyValuePairs(s, ",", "=", arrayList)) {
                    for (Pair pair : arrayList) {
                        Set set = this.tagMap.get(pair.first);
                        if (set == null) {
                            set = new HashSet();
                        }
                        set.add(pair.second);
                        this.tagMap.put((String) pair.first, set);
                    }
                }
            }
        }

        this.delay = jSONObject.optInt("delay");
        JSONArray randomRange = jSONObject.optJSONArray("random");
        int max;
        // The random range is read only when no positive fixed delay is set. It must hold exactly
        // two ints with 0 < min < max; otherwise the rule is rejected and the previous min and max
        // stay.
        if (this.delay <= 0 && randomRange != null) {
            if (randomRange.length() != 2) {
                return false;
            }
            try {
                min = randomRange.getInt(0);
                max = randomRange.getInt(1);
            } catch (JSONException e) {
                e.printStackTrace();
                // A non-int entry leaves max at 0, which the check below rejects.
                max = 0;
            }
            if (min <= 0 || max <= 0 || min >= max) {
                return false;
            }
        } else {
            max = 0;
        }
        this.randomMin = min;
        this.randomMax = max;
        return true;
    }

    // A fixed delay wins; otherwise a random value in [randomMin, randomMax).
    public final int getDelay() {
        int i = this.delay;
        if (i > 0) {
            return i;
        }
        // Returns 0 when neither a delay nor a range is configured; for a range of [100, 500],
        // nextInt(400) + 100 yields a value from 100 to 499.
        int i2 = 0;
        int i3 = this.randomMin;
        int i4 = this.randomMax;
        if (i3 < i4) {
            i2 = new Random().nextInt(i4 - i3) + i3;
        }
        return i2;
    }
}
