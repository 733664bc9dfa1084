package app.core;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = Executors.defaultThreadFactory().newThread(r);
        // 10 is Thread.MAX_PRIORITY, so report threads run at the highest Java priority.
        thread.setPriority(10);
        return thread;
    }
}
