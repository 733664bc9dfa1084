/*
 * Holds MediaGroupState values by string key in a ConcurrentHashMap.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

public final class KeyedStore {
  public final ConcurrentHashMap<String, MediaGroupState> entries = new ConcurrentHashMap<>();
}
