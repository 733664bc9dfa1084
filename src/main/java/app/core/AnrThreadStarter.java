/*
 * Posted by AnrMonitor.init through AbstractThread; starts a named thread that runs
 * AnrNativeInitTask.
 */
package app.core;

import com.bytedance.bpea.transmit.delegate.BPEAThread;

public final class AnrThreadStarter implements Runnable {
    @Override
    public void run() {
        new BPEAThread(new AnrNativeInitTask(), "NPTH-AnrMonitor").start();
    }
}
