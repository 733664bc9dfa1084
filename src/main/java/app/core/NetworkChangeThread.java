/*
 * HandlerThread named NetworkChangeObserver that reimplements startup itself. run records the
 * thread id, prepares a looper and publishes it under lock with notifyAll, and only then loops.
 * getLooper waits on the same lock until that publication happens.
 */
package app.core;

import android.os.HandlerThread;

import android.os.Looper;
import android.os.Process;

public final class NetworkChangeThread extends HandlerThread {
    public int threadId;
    public Looper looper;
    public final Object lock = new Object();

    public NetworkChangeThread() {
        super("NetworkChangeObserver");
        // Minus one means no running looper, both before run starts and after the loop ends.
        this.threadId = -1;
    }

    @Override
    public int getThreadId() {
        return this.threadId;
    }

    @Override
    public Looper getLooper() {
        try {
            // The unlocked check skips locking once the looper exists. The check inside the lock
            // prevents waiting after the notify has already fired.
            if (this.looper == null) {
                synchronized (this.lock) {
                    if (this.looper == null) {
                        // Calling this before start blocks until run publishes the looper.
                        this.lock.wait();
                    }
                }
            }
            return this.looper;
        } catch (InterruptedException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void run() {
        this.threadId = Process.myTid();
        if(Looper.myLooper() == null) {
            Looper.prepare();
        }
        synchronized (this.lock) {
            // Publishing and notifying under the same lock as the wait keeps a waiting getLooper
            // caller from missing the signal.
            this.looper = Looper.myLooper();
            this.lock.notifyAll();
        }
        Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
        // onLooperPrepared runs on this thread before any message is processed.
        onLooperPrepared();
        Looper.loop();
        // This is reached only after the looper quits.
        this.threadId = -1;
    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
