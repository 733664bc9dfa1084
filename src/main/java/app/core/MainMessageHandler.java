/*
 * Handler bound to a caller-supplied looper. It treats each message's what field as an index and
 * hands it to CallbackDispatcher.dispatchCallbacks.
 */
package app.core;

import android.os.Looper;
import android.os.Message;

import handler.AsyncTraceHandler;

public final class MainMessageHandler extends AsyncTraceHandler {
    @Override
    public void handleMessage(Message msg) {
        int index = msg.what;

        try {
            // An exception from any callback is swallowed, so one failing dispatch does not stop
            // the looper thread.
            CallbackDispatcher.dispatchCallbacks(index);
        } catch (Exception e) {
        }
    }

    public MainMessageHandler(Looper looper) {
        super(looper);
    }
}
