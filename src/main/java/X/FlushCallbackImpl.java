/*
 * Each run of the callback stores the current uptime in a static field, so readers always see when
 * the latest flush happened.
 */
package X;

import android.os.SystemClock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Run when the batch submitter flushes; remembers when that last happened.
 */
public final class FlushCallbackImpl implements Function0<Unit> {
    /**
     * Milliseconds since boot, not counting deep sleep; volatile so other threads see the newest
     * write; zero until the first flush.
     */
    public static volatile long lastFlushUptime;

    @Override
    public Unit invoke() {
        lastFlushUptime = SystemClock.uptimeMillis();
        return Unit.INSTANCE;
    }
}
