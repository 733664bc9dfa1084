package app.core;

import android.os.Looper;

import kotlin.jvm.functions.Function0;

import handler.AsyncTraceHandler;

public final class MainLooperHandlerFactory extends ArityFunction2 implements Function0 {
    public MainLooperHandlerFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The handler is bound to the main looper regardless of which thread calls invoke.
        Looper mainLooper = Looper.getMainLooper();
        return new AsyncTraceHandler(mainLooper);
    }
}
