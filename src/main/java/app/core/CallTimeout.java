/*
 * When the okio watchdog reports that this timeout has elapsed, it cancels the owning call through
 * its canceler with code -192.
 */
package app.core;

import okio.AsyncTimeout;

/** Лимит времени на вызов. */
public final class CallTimeout extends AsyncTimeout {
    public final RealCall call;

    public CallTimeout(RealCall call) {
        super();
        this.call = call;
    }

    @Override
    public final void timedOut() {
        this.call.canceler.cancel(-192);
    }
}
