/*
 * Keeps the IMonitor passed at construction in a final field for MonitorHolderBase.
 */
package app.core;

import com.ss.android.ugc.playerkit.simapicommon.reporter.IMonitor;

public final class MonitorHolder implements MonitorHolderBase {

    public final IMonitor monitor;

    public MonitorHolder(IMonitor monitor) {
        this.monitor = monitor;
    }
}
