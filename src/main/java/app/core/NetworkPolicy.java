/*
 * Network policy settings and counters, held mostly in atomics. Defaults include batchSize 2,
 * queueCapacity 1000, maxRedirects 5, maxConcurrent 10, retryLimit 15 and timeoutMs 90000 (90
 * seconds). Counters start at 0 and priority starts at -1.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class NetworkPolicy {
  public final AtomicBoolean enabled = new AtomicBoolean(false);

  public final AtomicInteger batchSize = new AtomicInteger(2);

  public final AtomicInteger queueCapacity = new AtomicInteger(1000);

  public final AtomicInteger sentCount = new AtomicInteger(0);

  public final AtomicInteger droppedCount = new AtomicInteger(0);

  public final AtomicInteger pending = new AtomicInteger(0);

  public final AtomicBoolean closed = new AtomicBoolean(false);

  /**
   * "draft29" is the starting draftVersion string; overrideHost starts null, so readers must
   * handle the no-override case.
   */
  public String draftVersion = "draft29";

  public final AtomicInteger priority = new AtomicInteger(-1);

  public final AtomicBoolean cacheEnabled = new AtomicBoolean(false);

  public final AtomicInteger version = new AtomicInteger(0);

  /**
   * ratio and scale are volatile, so a write is visible to other threads, but a read-modify-write
   * on them is not atomic.
   */
  public volatile double ratio = 0.0;

  public final AtomicInteger hits = new AtomicInteger(0);

  public final AtomicInteger failCount = new AtomicInteger(0);

  public final AtomicInteger successCount = new AtomicInteger(0);

  public final AtomicInteger maxRedirects = new AtomicInteger(5);

  public final AtomicInteger maxConcurrent = new AtomicInteger(10);

  public volatile float scale = 0.0f;

  public final AtomicInteger misses = new AtomicInteger(0);

  public final AtomicInteger errors = new AtomicInteger(0);

  public final AtomicInteger timeouts = new AtomicInteger(0);

  public final AtomicInteger retryLimit = new AtomicInteger(15);

  public final AtomicInteger timeoutMs = new AtomicInteger(90000);

  public final AtomicInteger drops = new AtomicInteger(0);

  public final AtomicInteger overflowCount = new AtomicInteger(0);

  public String overrideHost = null;

  public ConnectStrategy strategy = ConnectStrategy.DEFAULT;

  public ConnectStrategy fallbackStrategy = ConnectStrategy.FALLBACK;
}
