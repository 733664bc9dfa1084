/*
 * Keeps buckets in a concurrent map keyed by id and resolves keys with fallback to shorter keys; a
 * key exists only when its resolved bucket has an enabled frequency strategy.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.text.StringsKt;

public final class BucketRegistry implements BucketStore {
    public final ConcurrentHashMap<String, Bucket> buckets = new ConcurrentHashMap<>();

    // Falls back to parent ids by dropping the last dot-separated segment
    @Override
    public Bucket load(String key) {
        String current = key;
        Bucket found = null;
        // Each pass tries the current key, then cuts it at the index returned for '.'; with no dot
        // the key becomes empty, the loop ends, and a miss returns null.
        while (current.length() > 0) {
            found = buckets.get(current);
            if (found != null) break;
            int indx = StringsKt.LIILII(current, '.');
            if (indx == -1) {
                current = "";
                continue;
            }
            current = current.substring(0, indx);
        }
        return found;
    }

    @Override
    public void save(Bucket bucket) {
        String bucketId = bucket.id;
        Bucket existed = buckets.get(bucketId);
        // An existing entry keeps its object and only takes the new frequency, so every holder of
        // that Bucket sees the change.
        if (existed != null) {
            existed.frequency = bucket.frequency;
        } else {
            buckets.put(bucketId, bucket);
        }
    }

    @Override
    public boolean exists(String key) {
        Bucket bucket = load(key);
        if (bucket != null) {
            BaseStrategy strategy = bucket.frequency;
            if (strategy != null && strategy.isEnabled()) {
                return true;
            }
        }

        return false;
    }
}
