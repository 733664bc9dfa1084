/*
 * AsyncTraceHandler bound to the Looper it is given, whose handleMessage takes no action.
 */
package app.core;

import android.os.Looper;
import android.os.Message;

import handler.AsyncTraceHandler;

/**
 * Handler that ignores every message.
 * */
public final class NoopHandler extends AsyncTraceHandler {
    public NoopHandler(Looper looper) {
        super(looper);
    }
    @Override
    public void handleMessage(Message msg) {
    }
}
