/*
 * Probe settings held in atomics and a concurrent map, so one thread can update values while
 * others read them without locks. Flags start false and counters and intervals start at 0.
 * httpCodeBlack is the only plain field and starts null.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** The "tnc_config" section of the TNC config, read by ParseTncConfigTask; a missing key keeps the default. */
public final class ProbeConfig {
    public final AtomicBoolean localEnable = new AtomicBoolean(false);
    public final AtomicBoolean probeEnable = new AtomicBoolean(false);
    /**
     * Maps a host to an integer. ConcurrentHashMap rejects null keys and null values.
     */
    public final ConcurrentHashMap<String, Integer> localHostFilter = new ConcurrentHashMap<>();
    public final AtomicInteger reqToCnt = new AtomicInteger(0);
    public final AtomicInteger reqToApiCnt = new AtomicInteger(0);
    public final AtomicInteger reqToIpCnt = new AtomicInteger(0);
    public final AtomicInteger reqErrCnt = new AtomicInteger(0);
    public final AtomicInteger reqErrApiCnt = new AtomicInteger(0);
    public final AtomicInteger reqErrIpCnt = new AtomicInteger(0);
    public final AtomicInteger updateInterval = new AtomicInteger(0);
    public final AtomicInteger updateRandomRange = new AtomicInteger(0);
    public String httpCodeBlack;
}
