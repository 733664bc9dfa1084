/*
 * Builds a new AsyncTraceHandler bound to the process's main looper; each call gets a fresh
 * instance, not a shared one.
 */
package app.core;

import android.os.Looper;

import handler.AsyncTraceHandler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainLooperHandlerFactory2 extends Lambda implements Function0 {

    public MainLooperHandlerFactory2() { super(0); }

    @Override
    public final Object invoke() {
        Looper mainLooper = Looper.getMainLooper();
        return new AsyncTraceHandler(mainLooper);
    }
}
