/*
 * Immutable focus request holding a type code, the requesting owner, the listener to notify and a
 * handler; AudioFocusManager passes a main-looper handler.
 */
package app.core;

import android.os.Handler;

public final class FocusRequest {
    public final FocusListener listener;
    public final Handler handler;
    public final Object owner;
    public final int type;

    public FocusRequest(int type, Object owner, FocusListener focusListener, Handler handler) {
        this.type = type;
        this.owner = owner;
        this.listener = focusListener;
        this.handler = handler;
    }
}
