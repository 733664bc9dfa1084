package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A {@link ConcurrentHashMap} which ignores null keys or values. All attempts to store keys
 * and/or values equal to null are skipped and return null.
 */
public final class NullSafeConcurrentMap<K, V> extends ConcurrentHashMap<K, V> {

  @Override
  public final V get(Object key) {
    // ConcurrentHashMap throws on null keys and values; these overrides return null instead, so
    // null can also mean nothing was stored.
    if (key == null) {
      return null;
    }

    return super.get(key);
  }

  @Override
  public final void putAll(Map<? extends K, ? extends V> m) {
    if (m == null) {
      return;
    }

    // Goes through put, so null entries are skipped one by one while the rest are stored.
    for (Entry<? extends K, ? extends V> entry : m.entrySet()) {
      this.put(entry.getKey(), entry.getValue());
    }
  }

  @Override
  public final V remove(Object key) {
    if (key == null) {
      return null;
    }

    return super.remove(key);
  }

  @Override
  public final V put(final K key, final V value) {
    if ((key == null) || (value == null)) {
      return null;
    }

    return super.put(key, value);
  }

  @Override
  public final V putIfAbsent(final K key, final V value) {
    if ((key == null) || (value == null)) {
      return null;
    }

    return super.putIfAbsent(key, value);
  }
}
