/*
 * Reports recent request URLs as one map entry, last_request_urls. The entry holds a JSON array of
 * the non-empty strings in RecentUrls.urls, kept in their array order.
 */
package app.core;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public final class RecentUrlsProvider implements DataProvider {
    @Override
    public final Map<String, String> getData() {
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            JSONArray jSONArray = new JSONArray();
            int i2 = 0;
            while (true) {
                String[] strArr = RecentUrls.urls;
                // Reads exactly the first 100 slots, so RecentUrls.urls must hold at least that
                // many. A shorter array throws, and the catch returns the empty map.
                if (i2 >= 100) {
                    break;
                }
                if (!TextUtils.isEmpty(strArr[i2])) {
                    jSONArray.put(strArr[i2]);
                }
                i2++;
            }
            if (ApmHost.isDebugMode()) {
                Logger5.debug("NetworkUrlCache", "NetworkUrlCache:" + jSONArray);
            }
            hashMap.put("last_request_urls", jSONArray.toString());
            return hashMap;
        } catch (Throwable unused) {
        }
        return hashMap;
    }
}
