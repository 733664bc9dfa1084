/*
 * Shared monitor configuration built from atomics and concurrent collections, so fields can be
 * read and updated from several threads without extra locking. Flags start false. intervalSec and
 * windowSec default to 300, maxEvents to 10, retryCount to 3 and flushSec to 60.
 */
package app.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class MonitorSettings {
  public final AtomicBoolean enabled = new AtomicBoolean(false);

  /**
   * Copy-on-write list, so iterating listeners never throws on concurrent adds.
   */
  public final CopyOnWriteArrayList<QuicHint> listeners = new CopyOnWriteArrayList<>();

  public final AtomicBoolean reportEnabled = new AtomicBoolean(false);

  public final AtomicInteger intervalSec = new AtomicInteger(300);

  public final AtomicInteger maxEvents = new AtomicInteger(10);

  public final AtomicInteger retryCount = new AtomicInteger(3);

  public final AtomicInteger flushSec = new AtomicInteger(60);

  public final AtomicBoolean verbose = new AtomicBoolean(false);

  public final AtomicBoolean sampling = new AtomicBoolean(false);

  public final AtomicBoolean uploading = new AtomicBoolean(false);

  public final AtomicBoolean wifiOnly = new AtomicBoolean(false);

  public final AtomicInteger windowSec = new AtomicInteger(300);

  /**
   * The skip-list set keeps hosts sorted and rejects null entries.
   */
  public final Set<String> allowedHosts = new ConcurrentSkipListSet<>();

  public final AtomicBoolean started = new AtomicBoolean(false);

  public final AtomicInteger eventCount = new AtomicInteger(0);

  public final Set<Integer> allowedCodes;

  public final AtomicBoolean ready;

  public final Set<Integer> blockedCodes;

  public final AtomicBoolean crashEnabled;

  public MonitorSettings() {
    // Seeded from QuicNetworkConfig.defaultCodes. The skip-list set keeps codes sorted, drops
    // duplicates and throws on null.
    this.allowedCodes = new ConcurrentSkipListSet(Arrays.asList(QuicNetworkConfig.defaultCodes));
    this.ready = new AtomicBoolean(false);
    // blockedCodes starts with only QuicNetworkConfig.pingErrorCode; Collections.singletonList
    // feeds that one element into the sorted set.
    this.blockedCodes = new ConcurrentSkipListSet(Collections.singletonList(QuicNetworkConfig.pingErrorCode));
    this.crashEnabled = new AtomicBoolean(false);
  }
}
