/*
 * Builds a new AsyncTraceHandler around the Looper from Looper.getMainLooper on each call; no
 * handler is cached between calls.
 */
package app.core;

import android.os.Looper;

import kotlin.jvm.functions.Function0;

import handler.AsyncTraceHandler;
import kotlin.jvm.internal.Lambda;

public final class MainHandlerSupplier extends Lambda implements Function0 {

    public MainHandlerSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Looper mainLooper = Looper.getMainLooper();
        return new AsyncTraceHandler(mainLooper);
    }
}
