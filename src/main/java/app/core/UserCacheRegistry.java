/*
 * Holds the only user LRU cache, registered for the Profile type and keyed by uid, and the lock
 * that CacheUserTask takes around writes.
 */
package app.core;

import android.util.LruCache;

import com.ss.android.ugc.aweme.minilite.profile.model.User;

import java.util.Collections;
import java.util.Map;

public final class UserCacheRegistry {

  public static final Object lock = new Object();
  public static final Map<CacheType, LruCache<String, User>> caches;

  static {
    int initialCapacity = 12;
    // LruCache counts entries by default, so at most 12 users are kept before the least recently
    // used one is evicted.
    LruCache<String, User> cache = new LruCache<>(initialCapacity);
    // singletonMap is immutable, so no other cache type can be registered.
    Map<CacheType, LruCache<String, User>> map = Collections.singletonMap(CacheType.Profile, cache);
    caches = map;
  }
}
