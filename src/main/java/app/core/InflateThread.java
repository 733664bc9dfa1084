/*
 * Single background worker that takes queued inflate requests, inflates each off the UI thread and
 * posts the request back to its inflater's handler.
 */
package app.core;

import androidx.core.util.Pools;

import android.os.Message;

import java.util.concurrent.ArrayBlockingQueue;

public final class InflateThread extends Thread {
    public static final InflateThread INSTANCE = new InflateThread();
    public final ArrayBlockingQueue<InflateRequest> queue = new ArrayBlockingQueue<>(10);
    public final Pools.SynchronizedPool<InflateRequest> pool = new Pools.SynchronizedPool<>(10);

    static {
        // Started once when the class loads, so every AsyncInflater shares this one running
        // thread.
        INSTANCE.start();
    }

    @Override
    public final void run() {
        for (; ; ) {
            try {
                InflateRequest request = this.queue.take();
                try {
                    request.view = request.inflater.inflater.inflate(request.resId, request.parent, false);
                } catch (RuntimeException e) {
                    // Inflation is retried on the UI thread
                }
                // Posted even when inflation failed, since a null view makes the handler inflate
                // again.
                Message.obtain(request.inflater.handler, 0, request).sendToTarget();
            } catch (InterruptedException e) {
                // ignore
            }
        }
    }
}
