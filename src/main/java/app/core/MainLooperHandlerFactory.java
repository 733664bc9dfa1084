/*
 * Creates a new AsyncTraceHandler bound to the main thread's Looper each time it is invoked;
 * separate calls return separate handler instances sharing that Looper.
 */
package app.core;

import android.os.Looper;

import kotlin.jvm.functions.Function0;

import handler.AsyncTraceHandler;
import kotlin.jvm.internal.Lambda;

public final class MainLooperHandlerFactory extends Lambda<AsyncTraceHandler> implements Function0<AsyncTraceHandler> {
    public MainLooperHandlerFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final AsyncTraceHandler invoke() {
        Looper mainLooper = Looper.getMainLooper();
        return new AsyncTraceHandler(mainLooper);
    }
}
