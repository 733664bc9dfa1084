/*
 * Every setting is an atomic or copy-on-write field, so one thread can rewrite the config while
 * request threads read it without locking. The fields start at their defaults: everything
 * disabled, failover after 1 error, 5 concurrent jobs, a 3600-second memory TTL, a 500 KB size
 * limit and immediate init with a 30-second delay interval. NoDict keeps the paths, hosts and
 * wildcard hosts for zstd without a dictionary, with its own enable flags.
 */
package app.core;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** The "ttnet_zstd_config" settings; ZstdDictManager resets them to its defaults before each config. */
public final class DictConfig {
    public final AtomicBoolean enable = new AtomicBoolean(false);
    public final AtomicBoolean enableTlb = new AtomicBoolean(false);
    public final AtomicInteger maxFailoverErrorCount = new AtomicInteger(1);
    public final AtomicInteger maxConcurrentJobCount = new AtomicInteger(5);
    public final AtomicInteger downloadDictDelayIntervalS = new AtomicInteger(10);
    public final AtomicInteger expireDictMemoryCheckIntervalS = new AtomicInteger(4000);
    public final AtomicInteger memoryTtlS = new AtomicInteger(60 * 60);
    public volatile DictInitMode initMode = DictInitMode.IMMEDIATE;
    public final AtomicInteger delayInitDictIntervalS = new AtomicInteger(30);
    /**
     * Copy-on-write lists let readers iterate while the config is being replaced, without a
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<String> immediateInitDictVersionList = new CopyOnWriteArrayList<>();
    public final AtomicInteger dictSizeLimitKb = new AtomicInteger(500);
    public final AtomicBoolean statsEnable = new AtomicBoolean(false);
    public final AtomicInteger maxInputBufferDecompressCount = new AtomicInteger(1);
    public final NoDict noDict = new NoDict();
    public final AtomicBoolean disableDict = new AtomicBoolean(false);
    /**
     * Holds one entry per configured dictionary, each matched to request paths through its own
     * lists.
     */
    public final CopyOnWriteArrayList<DictEntry> dictList = new CopyOnWriteArrayList<>();
    public final AtomicBoolean loadDictByRequest = new AtomicBoolean(false);

    /** Requests that ask for zstd without a dictionary. */
    public static final class NoDict {
        public final AtomicBoolean enable = new AtomicBoolean(false);
        public final AtomicBoolean enableTlb = new AtomicBoolean(false);
        public final CopyOnWriteArrayList<String> pathList = new CopyOnWriteArrayList<>();
        public final CopyOnWriteArrayList<String> hostList = new CopyOnWriteArrayList<>();
        public final CopyOnWriteArrayList<String> hostWildcharList = new CopyOnWriteArrayList<>();
    }
}
