/*
 * Computes once, then caches process-wide, an advertising id paired with a limit-ad-tracking flag.
 * A DeviceListener set on AppLogHelper supplies the pair instead of the advertising-id lookup.
 * Double-checked locking on the class allows only one computation at a time.
 */
package app.core;

import android.content.Context;
import android.util.Pair;

import adinfo.AdIdFetcher;

public final class DeviceIdentityCache {
    public static volatile Pair<String, Boolean> cachedInfo;

    public static Pair<String, Boolean> getCachedInfo(Context context) {
        // The volatile read lets callers skip the lock once a non-null pair is cached.
        if (cachedInfo == null) {
            synchronized (DeviceIdentityCache.class) {
                if (cachedInfo == null) {
                    DeviceListener provider = AppLogHelper.environmentProvider;
                    Pair<String, Boolean> info;
                    if (provider != null) {
                        // A registered provider takes priority, and the advertising-id library is
                        // not touched at all.
                        info = provider.getCountryInfo();
                    } else {
                        info = null;
                        try {
                            AdvertisingIdInfo LBL = AdIdFetcher.fetch(context);
                            boolean limitAdTracking = LBL.limitAdTracking;
                            info = new Pair<>(LBL.advertisingId, Boolean.valueOf(limitAdTracking));
                        } catch (Throwable th) {
                            // A missing advertising id library still yields an entry without an id
                            if (th instanceof ClassNotFoundException || th instanceof NoClassDefFoundError) {
                                // Any other Throwable leaves info null, so nothing is cached and
                                // the next call tries the lookup again.
                                info = new Pair<>(null, Boolean.FALSE);
                            }
                        }
                    }
                    // A null result is stored as null, which keeps the outer check failing and
                    // lets later calls retry.
                    cachedInfo = info;
                }
            }
        }
        return cachedInfo;
    }
}
