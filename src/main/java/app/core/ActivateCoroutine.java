/*
 * Runs the activation sequence for an OrbuSdk graph as a suspendable lambda with two resume
 * states. On first entry it logs, stores a new DatabaseContext over the app context in
 * networkStatus, launches crash-log monitoring globally and resets the session. It then suspends
 * on activateServices. SchedulersActivationCoroutine is launched only after activateServices
 * returns, either directly or on resumption with label 1. The graph in path is shared by both
 * states, and label records where to resume.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

/**
 * Initializes the time consuming components, activates the services and then
 * launches the scheduler activation.
 */
@DebugMetadata(c = "ttp.orbu.sdk.di.DependencyGraph$activate$1$1", f = "DependencyGraph.kt", l = {205}, m = "invokeSuspend")
public final class ActivateCoroutine extends SuspendLambda implements Function2 {
    // Resume point: 0 runs the setup steps, 1 means activateServices has already finished.
    public int label;
    public final OrbuSdk path;

    public ActivateCoroutine(OrbuSdk graph, Continuation<? super ActivateCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.path = graph;
    }

    @Override
    public final Continuation<Unit> create(Object $result, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ActivateCoroutine(this.path, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // A fresh instance is started for every call, so label always begins at 0; p1 is not used.
        return new ActivateCoroutine(this.path, (Continuation) p2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object $result2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure($result);
                OrbuSdk graph = this.path;
                // The log comes before any component is built, so it appears even if a later step
                // throws.
                LogUtils.logWarn(TaggedLogger.DEFAULT, "Init essential but time consuming components", graph.tag, null, 4, null);
                Context context = graph.appContext;
                Context context2 = context == null ? null : context;
                graph.networkStatus = new DatabaseContext(context2);
                GlobalCoroutineLauncher.INSTANCE.launchGlobal(new StartCrashLogsMonitoringLambda(graph, null));
                // The session is reset before the services are activated, so activateServices runs
                // against the new session.
                graph.resetSession();
                OrbuSdk graph2 = this.path;
                // Label is set before the call so that a suspended activateServices resumes into
                // case 1 rather than repeating the setup.
                this.label = 1;
                if (graph2.activateServices(this) == $result2) {
                    return $result2;
                }
                break;
            case 1:
                ResultKt.throwOnFailure($result);
                break;
            default:
                // Any other label means the state machine was resumed in a state it never entered.
                throw new IllegalStateException("");
        }
        OrbuSdk graph3 = this.path;
        // The scheduler launch is not awaited; this lambda finishes with Unit as soon as it is
        // queued.
        GlobalCoroutineLauncher.INSTANCE.launchGlobal(new SchedulersActivationCoroutine(graph3, null));
        return Unit.INSTANCE;
    }
}
