/*
 * Each invoke creates a new AsyncTraceHandler on the main Looper, so callers get a separate
 * instance per call.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import android.os.Looper;

import kotlin.jvm.functions.Function0;

import handler.AsyncTraceHandler;

public final class MainThreadHandlerFactory extends Lambda implements Function0 {
    public MainThreadHandlerFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Looper mainLooper = Looper.getMainLooper();
        return new AsyncTraceHandler(mainLooper);
    }
}
