/*
 * Each invocation builds a separate AsyncTraceHandler on the main looper; nothing is cached
 * between calls.
 */
package app.core;

import android.os.Looper;

import handler.AsyncTraceHandler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainLooperHandlerProvider extends Lambda implements Function0 {
    public MainLooperHandlerProvider() { super(0); }

    @Override
    public final Object invoke() {
        Looper mainLooper = Looper.getMainLooper();
        return new AsyncTraceHandler(mainLooper);
    }
}
