/*
 * URL filter settings: copy-on-write include, exclude and host lists, which allow iteration during
 * concurrent updates, and atomic httpEnabled, tracing and paused flags, all starting false.
 */
package app.core;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UrlFilter {
  public final CopyOnWriteArrayList<String> includeUrls = new CopyOnWriteArrayList<>();

  public final CopyOnWriteArrayList<String> excludeUrls = new CopyOnWriteArrayList<>();

  public final AtomicBoolean httpEnabled = new AtomicBoolean(false);

  public final CopyOnWriteArrayList<String> hostList = new CopyOnWriteArrayList<>();

  public final AtomicBoolean tracing = new AtomicBoolean(false);

  public final AtomicBoolean paused = new AtomicBoolean(false);
}
