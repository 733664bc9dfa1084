package app.core;

import com.ss.android.ugc.playerkit.simapicommon.reporter.IMonitor;

/**
 * Monitor whose methods do nothing. Only L() can be overridden in a subclass; the rest are final.
 */
public class NoOpMonitor implements IMonitor {
    @Override
    public void L() {

    }

    @Override
    public final void LB() {

    }

    @Override
    public final void LBL() {

    }

    @Override
    public final void ensureNotReachHere() {

    }
}
