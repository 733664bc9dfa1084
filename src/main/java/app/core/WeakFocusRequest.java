/*
 * Holds the same four request values as FocusRequest, but listener, handler and owner are weakly
 * held, so each get() may return null once the object is collected.
 */
package app.core;

import android.os.Handler;

import java.lang.ref.WeakReference;

public final class WeakFocusRequest {
    public final WeakReference<FocusListener> listener;
    public final WeakReference<Handler> handler;
    public final WeakReference<Object> owner;
    public final int type;

    public WeakFocusRequest(int type, WeakReference<Object> owner, WeakReference<FocusListener> listener, WeakReference<Handler> handler) {
        this.type = type;
        this.owner = owner;
        this.listener = listener;
        this.handler = handler;
    }
}
