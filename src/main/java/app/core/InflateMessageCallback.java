/*
 * Finishes an async inflation on the handler's thread. It inflates synchronously when the worker
 * produced no view, hands the view to the caller, then resets the request and recycles it.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

public final class InflateMessageCallback implements Handler.Callback {
    public final AsyncInflater inflater;

    public InflateMessageCallback(AsyncInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public final boolean handleMessage(Message message) {
        InflateRequest request = (InflateRequest) message.obj;

        if (request.view == null) {
            request.view = this.inflater.inflater.inflate(request.resId, request.parent, false);
        }

        request.callback.onViewInflated(request.view);
        InflateThread thread = this.inflater.thread;

        thread.getClass();
        // Fields are cleared before release so the pool holds no views, parents or callbacks.
        request.callback = null;
        request.inflater = null;
        request.parent = null;
        request.resId = 0;
        request.view = null;
        thread.pool.release(request);
        return true;
    }
}
