package app.core;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = Executors.defaultThreadFactory().newThread(r);
        // Report threads run at the highest Java priority.
        thread.setPriority(Thread.MAX_PRIORITY);
        return thread;
    }
}
