/*
 * Creates an AsyncTraceHandler on the looper of the owner's SimThread. Reading simThread supplies
 * a thread started by SimThreadStarter, so getLooper has a looper to return.
 */
package app.core;

import android.os.HandlerThread;

import kotlin.jvm.functions.Function0;

import handler.AsyncTraceHandler;
import kotlin.jvm.internal.Lambda;

public final class SimLooperProvider extends Lambda implements Function0 {
    public final ThreadedPlayer owner;

    public SimLooperProvider(final ThreadedPlayer owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return new AsyncTraceHandler(((HandlerThread) this.owner.simThread.getValue()).getLooper());
    }
}
