/*
 * Keeps a device id in a concurrent in-memory map under the key device_id and records every
 * removed key in a lazily created set. Lookups through getCachedString return null whatever was
 * stored.
 */
package app.core;

import android.accounts.AccountManager;
import android.content.Context;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public final class InMemoryCacheHandler extends CacheHandler {
    public final ConcurrentHashMap<String, String> cacheMap = new ConcurrentHashMap<String, String>();
    public volatile Set<String> handledKeys = null;

    public InMemoryCacheHandler(Context context) {
        AccountManager.get(context);
    }

    @Override
    public final String getCachedString(String key) {
        return null;
    }

    @Override
    public final void cacheString(String deviceId) {
        cacheMap.put("device_id", deviceId);
    }

    @Override
    public final void remove(String key) {
        if (cacheMap != null && cacheMap.containsKey(key)) {
            cacheMap.remove(key);
        }
        try {
            // Locking on this makes creating the set and adding to it one step, so concurrent
            // removals create only one set. Any exception here is swallowed, and the removal still
            // reaches the superclass.
            synchronized (this) {
                if (handledKeys == null) {
                    handledKeys = new CopyOnWriteArraySet<String>();
                }
                if (!handledKeys.contains(key)) {
                    handledKeys.add(key);
                }
            }
        } catch (Exception e) {
        }
        super.remove(key);
    }
}
