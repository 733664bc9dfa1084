/*
 * Keeps the paused state of OrbuSdk.activateServices so that call can stop and carry on later.
 * invokeSuspend saves the value it is resumed with, marks the resumption and calls
 * activateServices again, passing this object.
 */
package app.core;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "ttp.orbu.sdk.di.DependencyGraph", f = "DependencyGraph.kt", l = {857, 885}, m = "activateServices")
public final class ActivateServicesContinuation extends InterceptedContinuation {
    // Locals saved across suspension points.
    public Object L$0;
    public Object L$1;
    public Object resultValue;
    public int stateBits;
    public final OrbuSdk graph;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // Setting the top bit marks this object as a resumption rather than a fresh call. The
        // lower bits stay free for the resume position.
        this.stateBits |= Integer.MIN_VALUE;
        return this.graph.activateServices(this);
    }

    public ActivateServicesContinuation(OrbuSdk orbuSdkGraph, Continuation<? super ActivateServicesContinuation> continuation) {
        super(continuation);
        this.graph = orbuSdkGraph;
    }


}
