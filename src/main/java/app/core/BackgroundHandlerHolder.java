/*
 * Starts one HandlerThread named "loc-bg" when the class loads and exposes an AsyncTraceHandler on
 * its looper for background work.
 */
package app.core;

import android.os.HandlerThread;
import android.os.Looper;

import handler.AsyncTraceHandler;

public final class BackgroundHandlerHolder {
    public static final AsyncTraceHandler handler;

    static {
        HandlerThread handlerThread = new HandlerThread("loc-bg");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        handler = new AsyncTraceHandler(looper);
    }
}
