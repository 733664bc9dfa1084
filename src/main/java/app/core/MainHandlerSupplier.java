package app.core;

import android.os.Looper;

import kotlin.jvm.functions.Function0;

import handler.AsyncTraceHandler;

public final class MainHandlerSupplier extends ArityFunction2 implements Function0 {

    public MainHandlerSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Creates a new AsyncTraceHandler on every call, bound to the main looper.
        Looper mainLooper = Looper.getMainLooper();
        return new AsyncTraceHandler(mainLooper);
    }
}
