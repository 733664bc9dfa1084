/*
 * Runs on the main handler to record a new CpuUsage sample: if the task asked for it and a prior
 * sample exists, the totals are compared, and the new sample then becomes CpuUsageState.lastUsage.
 */
package app.core;

public final class CpuUsageUpdate implements Runnable {
    public final CpuUsageTask task;
    public final CpuUsage usage;

    public CpuUsageUpdate(CpuUsageTask task, CpuUsage usage) {
        this.task = task;
        this.usage = usage;
    }

    @Override
    public final void run() {
        if (this.task.compareWithLast) {
            CpuUsage last = CpuUsageState.lastUsage;
            if (last != null) {
                double total = usage.total;
                double lastTotal = last.total;
                int comparison = total > lastTotal ? 1 : total == lastTotal ? 0 : -1;
            }
        }
        CpuUsageState.lastUsage = this.usage;
    }
}
