// Stand-in for TTNet's fixed-size task pool (TTNet is not published): a scheduled pool of poolSize threads, so that
// TaskExecutor can honour each task's initial delay and loop interval.
package app.core;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

public final class FixedThreadPoolExecutor extends ScheduledThreadPoolExecutor {
    public FixedThreadPoolExecutor(int poolSize, ThreadFactory threadFactory) {
        super(poolSize, threadFactory);
    }
}
