/*
 * BPEAThread that drops itself to Android background priority as soon as it starts running.
 */
package app.core;

import android.os.Process;

import com.bytedance.bpea.transmit.delegate.BPEAThread;

public final class PriorityThread extends BPEAThread {

    public PriorityThread(ThreadGroup group, Runnable action, String name) {
        super(group, action, name, 0);
    }

    @Override
    public void run() {
        // Called inside run so it applies to this new thread, not to the thread that created it.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        super.run();
    }
}
