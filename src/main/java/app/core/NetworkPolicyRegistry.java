/*
 * Maps string keys to NetworkPolicy objects in a concurrent map, with one shared default returned
 * for any key that has no entry.
 */
package app.core;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class NetworkPolicyRegistry {
  /**
   * This is one shared instance, so a change made to it reaches every caller that falls back to
   * the default.
   */
  public final NetworkPolicy defaultConfig = new NetworkPolicy();

  public final ConcurrentMap<String, NetworkPolicy> configsByKey = new ConcurrentHashMap<>();

  public final NetworkPolicy configFor(String key) {
    // Null, empty or unregistered keys get the shared defaultConfig. isEmpty also keeps null away
    // from containsKey, which would throw.
    if (TextUtils.isEmpty(key) || !configsByKey.containsKey(key)) {
      return defaultConfig;
    }
    return configsByKey.get(key);
  }
}
