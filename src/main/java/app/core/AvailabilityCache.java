/*
 * Keeps Play services availability results in a SparseIntArray keyed by minimum APK version, and
 * asks PlayServicesHelper only on a cache miss. A client that does not require Play services gets
 * 0 and the cache is left alone. If a higher version is already cached with result 0, that 0 is
 * stored for the lower version and no new check is made.
 */
package app.core;

import android.content.Context;
import android.util.SparseIntArray;

public final class AvailabilityCache {
    public final SparseIntArray cache = new SparseIntArray();
    public final PlayServicesHelper availability;

    public AvailabilityCache(PlayServicesHelper availability) {
        Preconditions2.checkNotNull(availability);
        this.availability = availability;
    }

    public final int checkAvailability(Context context, ApiClient client) {
        Preconditions2.checkNotNull(context);
        Preconditions2.checkNotNull(client);
        boolean requiresGooglePlayServices = client.requiresGooglePlayServices();
        int result = 0;
        if (!requiresGooglePlayServices) {
            return 0;
        }
        int minApkVersion = client.getMinApkVersion();
        // -1 is the miss marker, so any other stored value returns here without a new check.
        int cached = cache.get(minApkVersion, -1);
        if (cached != -1) {
            return cached;
        }
        // Example: with {20: 0} cached, a request for version 10 finds key 20 holding 0, leaves
        // the loop with result 0 and never calls the helper.
        int index = 0;
        while (true) {
            if (index >= cache.size()) {
                result = availability.isGooglePlayServicesAvailable(context, minApkVersion);
                break;
            }
            int key = cache.keyAt(index);
            // a higher version already known to be available covers this one too
            if (key > minApkVersion && cache.get(key) == 0) {
                break;
            }
            index++;
        }
        // Both a helper result and an inferred 0 are stored under this version, so the next call
        // for it returns at the lookup above.
        cache.put(minApkVersion, result);
        return result;
    }
}
