/*
 * Holds the TNC settings as thread-safe holders, so one shared instance can be rewritten when a
 * config arrives and read from other threads without locking. Every number starts at 0 and every
 * switch starts off until a config sets them.
 */
package app.core;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** TNC's own settings from the config: poll interval (s), extra TNC hosts, waits (ms) and switches. */
public final class TncUpdateParams {
    public final AtomicInteger updateInterval = new AtomicInteger(0);
    /**
     * A copy-on-write list, so a reader iterating the hosts never sees a half-applied replacement.
     */
    public final CopyOnWriteArrayList<String> sendTncHostArrays = new CopyOnWriteArrayList<>();
    public final AtomicInteger waitCookieTimeoutMills = new AtomicInteger(0);
    public final AtomicBoolean enableTncAsyncIo = new AtomicBoolean(false);
    public final AtomicInteger waitQuicInitMills = new AtomicInteger(0);
    public final AtomicBoolean disableTncAioFallback = new AtomicBoolean(false);
    public final AtomicBoolean disableReportTncRuleId = new AtomicBoolean(false);
    public final PollState incrUpdate = new PollState();
}
