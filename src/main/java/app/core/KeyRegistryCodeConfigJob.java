/*
 * Marks the code configuration as loaded on the owning DependencyGraph without fetching anything.
 * Its body never suspends, so the whole job runs as a single state.
 */
package app.core;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "ttp.orbu.sdk.di.DependencyGraph$loadLocalConfigUsingKeyRegistry$1$orbuCodeConfigJob$1", f = "DependencyGraph.kt", l = {}, m = "invokeSuspend")
public final class KeyRegistryCodeConfigJob extends SuspendLambda implements Function2 {
    // Stays 0 because nothing suspends; any other value means the body was re-entered, and that
    // throws.
    public int label;
    public final DependencyGraph this$0;

    public KeyRegistryCodeConfigJob(DependencyGraph dependencyGraph, Continuation<? super KeyRegistryCodeConfigJob> continuation) {
        super(2, continuation);
        this.this$0 = dependencyGraph;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((KeyRegistryCodeConfigJob) create(coroutineScope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Only the graph reference is copied, because the scope is not used.
        return (Continuation<Unit>) (Continuation) new KeyRegistryCodeConfigJob(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        if (this.label == 0) {
            ResultKt.throwOnFailure(obj);
            // The flag is set unconditionally with true, since this job performs no fetch that
            // could fail.
            this.this$0.handleConfigLoaded(ErrorCategory.CODE_CONFIG, true);
            return Unit.INSTANCE;
        }
        // Reached only if invokeSuspend is entered again after it has completed.
        throw new IllegalStateException("");
    }
}
