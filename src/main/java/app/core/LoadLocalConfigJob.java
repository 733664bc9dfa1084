/*
 * Loads the local general configuration and the local code configuration concurrently and waits
 * for both. Its first run launches LocalGeneralConfigJob and LocalCodeConfigJob into the scope
 * given to create, then joins the general job first and the code job second. L$0 first holds that
 * scope, then the code job while the general job is being joined, and label tells each resume
 * which join has finished.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.JobSupport;

@DebugMetadata(c = "ttp.orbu.sdk.di.DependencyGraph$loadLocalConfig$1", f = "DependencyGraph.kt", l = {605, 606}, m = "invokeSuspend")
public final class LoadLocalConfigJob extends SuspendLambda implements Function2 {
    // 0 at start, 1 while joining the general job, 2 while joining the code job.
    public int label;
    // The coroutine scope until the launches, then the code job waiting to be joined, then null.
    public Object L$0;
    public final DependencyGraph this$0;

    public LoadLocalConfigJob(DependencyGraph dependencyGraph, Continuation<? super LoadLocalConfigJob> continuation) {
        super(2, continuation);
        this.this$0 = dependencyGraph;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((LoadLocalConfigJob) create(coroutineScope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        LoadLocalConfigJob loadLocalConfigJob = new LoadLocalConfigJob(this.this$0, (Continuation) continuation);
        // Keeps the scope so the first run can launch both child jobs into it.
        loadLocalConfigJob.L$0 = obj;
        return (Continuation<Unit>) (Continuation) loadLocalConfigJob;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i != 0) {
            if (i == 1) {
                // Label 1: the general job has completed, so the stored code job is joined next.
                CoroutineJob coroutineJob = (CoroutineJob) this.L$0;
                ResultKt.throwOnFailure(obj);
                // The reference is dropped before the final join, because after resuming with
                // label 2 the job is not needed.
                this.L$0 = null;
                this.label = 2;
                if (coroutineJob.join(this) == coroutineSingletons) {
                    return coroutineSingletons;
                }
            } else if (i != 2) {
                throw new IllegalStateException("");
            } else {
                // Label 2: both joins are done, so the job simply completes.
                ResultKt.throwOnFailure(obj);
            }
            return Unit.INSTANCE;
        }
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        DependencyGraph dependencyGraph = this.this$0;
        // Both jobs are launched before the first join, so the general and code loads run at the
        // same time.
        JobSupport launch = CoroutineLauncher.launch(coroutineScope, null, null, new LocalGeneralConfigJob(dependencyGraph, null), 3);
        CoroutineJob launch2 = CoroutineLauncher.launch(coroutineScope, null, null, new LocalCodeConfigJob(this.this$0, null), 3);
        // Stored before suspending so that a resume with label 1 can still reach the code job.
        this.L$0 = launch2;
        this.label = 1;
        if (launch.join(this) == coroutineSingletons) {
            return coroutineSingletons;
        }
        CoroutineJob coroutineJob2 = launch2;
        this.L$0 = null;
        this.label = 2;
        // If the code job has already finished, join returns without suspending and the body
        // completes directly.
        if (coroutineJob2.join(this) == coroutineSingletons) {
            return coroutineSingletons;
        }
        return Unit.INSTANCE;
    }
}
