/*
 * Traffic settings, enabled by default with a 60000 ms (60 s) timeout, plus copy-on-write allow,
 * deny and general host lists, an atomic counter and per-host counts.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class TrafficConfig {
  public final AtomicBoolean enabled = new AtomicBoolean(true);

  public final AtomicInteger timeoutMs = new AtomicInteger(60000);

  public final CopyOnWriteArrayList<String> allowHosts = new CopyOnWriteArrayList<>();

  public final CopyOnWriteArrayList<String> denyHosts = new CopyOnWriteArrayList<>();

  public final CopyOnWriteArrayList<String> hosts = new CopyOnWriteArrayList<>();

  public final AtomicInteger counter = new AtomicInteger(0);

  /**
   * ConcurrentHashMap rejects null keys and values, so a null host cannot be counted.
   */
  public final ConcurrentMap<String, Integer> hostCounts = new ConcurrentHashMap<>();
}
