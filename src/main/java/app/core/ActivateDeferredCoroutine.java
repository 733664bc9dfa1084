/*
 * Suspends on the graph's activateServices and finishes with Unit once it completes. The lambda
 * has two states. Label 0 makes the call. Label 1 handles the resumption after a suspension and
 * only rethrows a failure passed back in. Unlike ActivateCoroutine, it does no setup and launches
 * nothing afterwards.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

/**
 * Activates the services of the dependency graph.
 */
@DebugMetadata(c = "ttp.orbu.sdk.di.DependencyGraph$activate$1$2", f = "DependencyGraph.kt", l = {223}, m = "invokeSuspend")
public final class ActivateDeferredCoroutine extends SuspendLambda implements Function2 {
    // 0 before activateServices is called, 1 after it has suspended.
    public int label;
    public final OrbuSdk path;

    public ActivateDeferredCoroutine(OrbuSdk graph, Continuation<? super ActivateDeferredCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.path = graph;
    }

    @Override
    public final Continuation<Unit> create(Object $result, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ActivateDeferredCoroutine(this.path, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return new ActivateDeferredCoroutine(this.path, (Continuation) p2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object $result2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure($result);
                OrbuSdk graph = this.path;
                this.label = 1;
                // When activateServices completes without suspending, the break falls through to
                // return Unit in the same call.
                if (graph.activateServices(this) == $result2) {
                    return $result2;
                }
                break;
            case 1:
                ResultKt.throwOnFailure($result);
                break;
            default:
                // Only labels 0 and 1 are valid.
                throw new IllegalStateException("");
        }
        return Unit.INSTANCE;
    }
}
