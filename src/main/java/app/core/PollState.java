/*
 * Holder for the incremental-update settings, with each value in its own atomic so one thread can
 * update it while others read without locks. All start off: mode 0, an empty mask, no fallback,
 * zero delay and no MD5 check. Fields change independently, so a reader may see a mix of old and
 * new values.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The "tnc_incr_update" settings: mode 0 keeps the v5 request, 2 uses v6 for every source, 1 uses v6 for the sources
 * whose bit is set in enableSrcMask; enableFallback/fallbackDelay schedule a full fetch after a failed incremental
 * update; enableCheckMd5 hashes each applied config (and sends the hash as the config's signature).
 */
public final class PollState {
    public final AtomicInteger mode = new AtomicInteger(0);
    public final AtomicInteger enableSrcMask = new AtomicInteger(0);
    public final AtomicBoolean enableFallback = new AtomicBoolean(false);
    public final AtomicInteger fallbackDelay = new AtomicInteger(0);
    public final AtomicBoolean enableCheckMd5 = new AtomicBoolean(false);
}
