package app.core;

import com.ss.android.ugc.playerkit.simapicommon.reporter.IMonitor;

/**
 * Monitor whose methods do nothing. Only start() can be overridden in a subclass; the rest are final.
 */
public class NoOpMonitor implements IMonitor {
    @Override
    public void start() {

    }

    @Override
    public final void stop() {

    }

    @Override
    public final void flush() {

    }

    @Override
    public final void ensureNotReachHere() {

    }
}
