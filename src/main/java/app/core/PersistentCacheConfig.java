/*
 * Holds the settings in volatile fields and CopyOnWriteArrayList host lists, so one thread can
 * change them while others read each new value without locking. Each field changes on its own, so
 * a reader may see one updated before another.
 */
package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

/** The "persistent cache" part of the HTTPDNS config: which hosts' answers are saved to disk, and how often. */
public final class PersistentCacheConfig {
    public volatile boolean enabled;
    public final CopyOnWriteArrayList<String> wildcharHosts = new CopyOnWriteArrayList<>();
    public volatile int firstSavingInterval;
    public volatile int repeatSavingInterval;
    public volatile int countLimit;
    public volatile int staleInterval;
    public final CopyOnWriteArrayList<String> syncLoadWildcharHosts = new CopyOnWriteArrayList<>();
    public volatile int syncLoadCountLimit;
}
