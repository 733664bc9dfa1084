/*
 * Shared reporting state: copy-on-write lists of status codes, URLs, keys and Batch objects, which
 * can be iterated during concurrent writes. It also holds atomic pending and failure counters and
 * flushing and closed flags, all starting at zero or false.
 */
package app.core;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class ReportQueue {
  public final CopyOnWriteArrayList<Integer> statusCodes = new CopyOnWriteArrayList<>();

  public final AtomicInteger pendingCount = new AtomicInteger(0);

  public final AtomicInteger failCount = new AtomicInteger(0);

  public final CopyOnWriteArrayList<String> urls = new CopyOnWriteArrayList<>();

  public final CopyOnWriteArrayList<String> keys = new CopyOnWriteArrayList<>();

  public final CopyOnWriteArrayList<Batch> batches = new CopyOnWriteArrayList<>();

  public final AtomicBoolean flushing = new AtomicBoolean(false);

  public final AtomicBoolean closed = new AtomicBoolean(false);
}
