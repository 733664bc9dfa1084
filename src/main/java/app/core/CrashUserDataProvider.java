/*
 * Supplies extra key-value data to the crash reporter for every crash type, read from the static
 * fields of LastBdhmInfo. The stored URL is passed through UrlSanitizer before it goes in. One
 * shared INSTANCE is used, and a fresh map is built on each call.
 */
package app.core;

import com.bytedance.crash.AttachUserData;
import com.bytedance.crash.CrashType;

import java.util.HashMap;
import java.util.Map;

public final class CrashUserDataProvider implements AttachUserData {
    public static final CrashUserDataProvider INSTANCE = new CrashUserDataProvider();

    @Override
    public final Map<? extends String, ? extends String> getUserData(CrashType crashType) {
        Map hashMap = new HashMap();
        hashMap.put("last_bdhm_url", UrlSanitizer.sanitize(LastBdhmInfo.lastUrl));
        hashMap.put("last_bdhm_schema", LastBdhmInfo.lastSchema);
        hashMap.put("last_bdhm_bid", LastBdhmInfo.lastBid);
        hashMap.put("last_bdhm_pid", LastBdhmInfo.lastPid);
        return hashMap;
    }
}
