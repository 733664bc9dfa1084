/*
 * Background thread that drops to priority 19, the lowest Android thread priority, and then waits
 * on its own monitor until it is interrupted.
 */
package app.core;

import android.os.Process;

public final class LoaderThread extends Thread {
    public LoaderThread(ThreadGroup group) {
        super(group, "GmsDynamite");
    }

    public final void run() {
        Process.setThreadPriority(19);
        synchronized(this) {
            try {
                // The loop waits again after any notify or spurious wakeup, so only an interrupt
                // ends the thread.
                while(true) {
                    this.wait();
                }
            } catch (InterruptedException e) {
            }
        }
    }
}
