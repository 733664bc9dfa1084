/*
 * Creates and starts a HandlerThread named SimThread and returns it. Because the thread is already
 * started, getLooper on the result can return its looper.
 */
package app.core;

import android.os.HandlerThread;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SimThreadStarter extends Lambda implements Function0 {
    public SimThreadStarter() {
        super(0);
    }

    @Override
    public final Object invoke() {
        final HandlerThread handlerThread = new HandlerThread("SimThread");
        handlerThread.start();
        return handlerThread;
    }
}
