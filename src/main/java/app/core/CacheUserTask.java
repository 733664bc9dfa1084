/*
 * Callable that stores a user, keyed by uid, in the LRU cache registered for its cache type, while
 * holding the registry's shared lock.
 */
package app.core;

import android.util.LruCache;

import com.ss.android.ugc.aweme.minilite.profile.model.User;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class CacheUserTask<V> implements Callable {
  public final CacheType type;
  public final User user;

  public CacheUserTask(CacheType cacheType, User user) {
    this.type = cacheType;
    this.user = user;
  }

  @Override
  public final Object call() {
    CacheType type = this.type;
    User user = this.user;
    // A null user, a null uid or a type with no registered cache leaves the caches unchanged, and
    // Unit is returned in every case.
    synchronized (UserCacheRegistry.lock) {
      if (user != null) {
        String uid = user.getUid();
        if (uid != null) {
          LruCache<String, User> cache = UserCacheRegistry.caches.get(type);
          if (cache != null) {
            cache.put(uid, user);
          }
        }
      }
      return Unit.INSTANCE;
    }
  }
}
