/*
 * Builds non-daemon, normal-priority BPEAThread instances named "<command>-<pool>-Thread-<n>" for
 * use as a ThreadFactory. The static poolNumber gives each factory its own pool number, and the
 * per-factory threadNumber counts the threads it makes. For example, the first factory built with
 * "io" names its threads "io-1-Thread-1", then "io-1-Thread-2".
 */
package app.core;

import com.bytedance.bpea.transmit.delegate.BPEAThread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BpeaThreadFactory implements ThreadFactory {
    public static final AtomicInteger poolNumber = new AtomicInteger(1);
    public final ThreadGroup group;
    public final AtomicInteger threadNumber;
    public final String namePrefix;

    public BpeaThreadFactory(String command) {
        this.threadNumber = new AtomicInteger(1);
        SecurityManager securityManager = System.getSecurityManager();
        // The thread group comes from the SecurityManager when one is installed, otherwise from
        // the thread that builds the factory.
        this.group = (securityManager != null) ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        this.namePrefix = command + "-" + poolNumber.getAndIncrement() + "-Thread-";
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new BPEAThread(this.group, runnable, this.namePrefix + this.threadNumber.getAndIncrement(), 0L);
        // Forced to non-daemon and priority 5 (Thread.NORM_PRIORITY) so the new thread does not
        // take these settings from its creator.
        if (thread.isDaemon()) thread.setDaemon(false);
        if (thread.getPriority() != 5) thread.setPriority(5);
        return thread;
    }
}
