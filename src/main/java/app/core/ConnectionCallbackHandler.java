/*
 * Runs on a looper thread and delivers queued connection callbacks only to those still registered
 * while the client is connected. The listener and callback lists are guarded by the shared lock
 * object. Message code 1 carries a ConnectionCallbacks2, which is invoked with a null argument,
 * and any other code is reported as unhandled.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConnectionCallbackHandler implements Handler.Callback {
    public final ArrayList<ConnectionCallbacks> callbacks = new ArrayList<>();
    public final ArrayList<ConnectionCallbacks> pendingCallbacks = new ArrayList<>();
    public final ArrayList<ConnectionFailedListener2> listeners = new ArrayList<>();
    /**
     * Read under the lock in handleMessage, and delivery happens only while it is true.
     */
    public volatile boolean ready = false;
    public final AtomicInteger requestCounter = new AtomicInteger(0);
    public boolean connecting = false;
    public final Object lock = new Object();
    public final ConnectionClient client;
    public final LooperHandler handler;

    public ConnectionCallbackHandler(Looper looper, ConnectionClientImpl client) {
        this.client = client;
        this.handler = new LooperHandler(looper, this);
    }

    public final void registerListener(ConnectionFailedListener2 listener) {
        Preconditions2.checkNotNull(listener);
        synchronized (lock) {
            // Duplicate registrations are ignored, so each listener is held once.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
            return;
        }
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what == 1) {
            ConnectionCallbacks2 callback = (ConnectionCallbacks2) message.obj;
            synchronized (lock) {
                // only deliver to callbacks that are still registered on a connected client
                if (ready && client.isConnected() && callbacks.contains(callback)) {
                    callback.invoke(null);
                }
                // Returning true marks the message as consumed even when the callback was skipped.
                return true;
            }
        }
        new Exception();
        // Returning false leaves any other message code to the Handler's own handleMessage.
        return false;
    }
}
