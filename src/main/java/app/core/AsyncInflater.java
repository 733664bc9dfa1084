/*
 * Inflates layouts off the UI thread. inflate() fills a pooled request and queues it to the shared
 * InflateThread, which posts it back through this object's handler to InflateMessageCallback for
 * delivery.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

public final class AsyncInflater {
    public final WidgetInflater inflater;
    public final Handler handler;
    public final InflateThread thread;

    public AsyncInflater(Context context) {
        InflateMessageCallback callback = new InflateMessageCallback(this);
        this.inflater = new WidgetInflater(context);
        // Handler(Callback) binds to the constructing thread's Looper, so this object must be
        // created on a thread that has one, such as the UI thread.
        this.handler = new Handler(callback);
        this.thread = InflateThread.INSTANCE;
    }

    public final void inflate(int resid, ViewGroup parent, app.core.InflateCallback callback) {
        InflateRequest request = this.thread.pool.acquire();
        if (request == null) {
            request = new InflateRequest();
        }

        request.inflater = this;
        request.resId = resid;
        request.parent = parent;
        request.callback = callback;
        InflateThread thread = this.thread;
        thread.getClass();
        try {
            // Blocks while 10 requests are already pending; an interruption is rethrown unchecked.
            thread.queue.put(request);
        } catch (InterruptedException interruptedexception) {
            throw new RuntimeException("Failed to enqueue async inflate request", interruptedexception);
        }
    }
}
