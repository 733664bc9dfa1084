/*
 * A single enum instance owns a background dispatcher handler and a main-looper handler. It can
 * also run a task on the main thread while the caller blocks until that task finishes.
 */
package app.core;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.bytedance.bpea.transmit.hook.HandlerHook;

import java.util.concurrent.CountDownLatch;

import handler.AsyncTraceHandler;

public enum PlayerMessageDispatcher {
    INS;
    
    public DispatchHandler dispatchHandler;
    public final DispatchHandler mainHandler = new DispatchHandler(Looper.getMainLooper());

    /**
     * Each call starts a new thread, but only the first thread's looper becomes dispatchHandler.
     * post throws until this method has run once.
     */
    public final void startDispatcherThread() {
        HandlerThread thread = new HandlerThread("player_msg_dispatcher", ((Number) PlayerFlags.dispatcherThreadPriority.getValue()).intValue());
        thread.start();
        if (this.dispatchHandler == null) {
            this.dispatchHandler = new DispatchHandler(thread.getLooper());
        }
    }

    public final void post(Runnable runnable) {
        this.dispatchHandler.post(runnable);
    }

    /**
     * Must not be called on the main thread, which would then wait on itself. If the wait is
     * interrupted, it returns before the task may have run.
     */
    public final void runOnMainThreadAndWait(Runnable runnable) {
        Looper mainLooper = Looper.getMainLooper();
        CountDownLatch countDownLatch = new CountDownLatch(1);
        Message msg = Message.obtain();
        HandlerHook.sendMessageAtFrontOfQueue(new AsyncTraceHandler(mainLooper, new RunAndSignalCallback(runnable, countDownLatch)), msg);
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
