// Stand-in for ByteDance's BPEA privacy-context thread: a plain named Thread, with no privacy
// context to carry over.
package com.bytedance.bpea.transmit.delegate;

public class BPEAThread extends Thread {
    public BPEAThread() {
        super();
    }

    public BPEAThread(Runnable runnable, String name) {
        super(runnable, name);
    }

    public BPEAThread(ThreadGroup group, Runnable runnable, String name, long stackSize) {
        super(group, runnable, name, stackSize);
    }
}
