/*
 * Defers onForegroundChanged on a CpuActiveTimeTracker, passing the stored boolean, so the change
 * is applied on whichever thread runs this runnable.
 */
package app.core;

public final class SetFlagRunnable implements Runnable {
    public final CpuActiveTimeTracker tracker;
    public final boolean flag;

    public SetFlagRunnable(CpuActiveTimeTracker cpuActiveTimeTracker, boolean z) {
        this.tracker = cpuActiveTimeTracker;
        this.flag = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.tracker.onForegroundChanged(this.flag);
    }
}
