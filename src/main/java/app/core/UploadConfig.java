/*
 * Upload settings: disabled by default, a maxBytes cap of 20000, a copy-on-write endpoint list and
 * a retry count starting at 0.
 */
package app.core;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class UploadConfig {
  public final AtomicBoolean enabled = new AtomicBoolean(false);

  public final AtomicInteger maxBytes = new AtomicInteger(20000);

  public final CopyOnWriteArrayList<String> endpoints = new CopyOnWriteArrayList<>();

  public final AtomicInteger retries = new AtomicInteger(0);
}
