/*
 * Works only as a listFiles filter and accepts no name. Among names "<pid>_<timestamp>" matching
 * the record's pid, it stores in lastAliveOut[0] the latest timestamp before the exit that lies
 * less than Integer.MAX_VALUE ms earlier, and it skips names it cannot parse. For example, an exit
 * at 900 with names 7_500 and 7_800 gives 800.
 */
package app.core;

import java.io.File;
import java.io.FilenameFilter;

public final class LastAliveFilter implements FilenameFilter {
    public final ExitInfoRecord record;
    public final long[] lastAliveOut;
    public long minDelta;

    public LastAliveFilter(ExitInfoRecord record, long[] out) {
        this.record = record;
        this.lastAliveOut = out;
        this.minDelta = Integer.MAX_VALUE;
    }

    @Override
    public final boolean accept(File dir, String name) {
        try {
            String[] parts = name.split("_");
            int pid = Integer.parseInt(parts[0]);
            long timestamp = Long.parseLong(parts[1]);
            if (pid == this.record.pid) {
                long delta = this.record.timestamp - timestamp;
                if (delta > 0 && delta < this.minDelta) {
                    this.lastAliveOut[0] = timestamp;
                    this.minDelta = delta;
                }
            }
            return false;
        } catch (Throwable th) {
            return false;
        }
    }
}
