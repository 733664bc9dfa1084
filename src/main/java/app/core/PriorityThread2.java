/*
 * A named thread that lowers its own priority before running its runnable.
 */
package app.core;

import com.bytedance.bpea.transmit.delegate.BPEAThread;

/**
 * 线程优先级包装器。
 *默认后台优先级
 */
public final class PriorityThread2 extends BPEAThread {

    public PriorityThread2(Runnable runnable, String name) {
        super(runnable, name);
    }

    @Override
    public final void run() {
        try {
            // 10 equals Android's THREAD_PRIORITY_BACKGROUND; setting it inside run makes it apply
            // to this new thread, not to the creating one.
            android.os.Process.setThreadPriority(10);
            super.run();
        } catch (Throwable err) {
            throw err;
        }
    }
}
