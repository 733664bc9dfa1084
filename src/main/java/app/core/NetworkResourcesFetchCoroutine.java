/*
 * Fetches the signing key registry through a RegistryFetchUseCase built from the factory's
 * dependencies. It logs whether the fetch succeeded or failed, using the graph's tag, then calls
 * the graph's launchHeartbeat with true. The lambda has two states. Label 0 builds the use case
 * and suspends on fetch. Label 1 takes the fetch result on resumption. Both paths reach the same
 * logging and heartbeat code.
 */
package app.core;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Fetches the network resources through the signing key registry, logs the outcome
 * and then launches the heartbeat.
 */
@DebugMetadata(c = "ttp.orbu.sdk.di.DependencyGraph$fetchNetworkResourcesWithSigningKeyRegistry$1", f = "DependencyGraph.kt", l = {1028}, m = "invokeSuspend")
public final class NetworkResourcesFetchCoroutine extends SuspendLambda implements Function2 {
    public int label;
    public final OrbuSdk path;

    public NetworkResourcesFetchCoroutine(OrbuSdk graph, Continuation<? super NetworkResourcesFetchCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.path = graph;
    }

    @Override
    public final Continuation<Unit> create(Object $result, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new NetworkResourcesFetchCoroutine(this.path, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // A new instance is started on each call with label 0; p1 is unused.
        return new NetworkResourcesFetchCoroutine(this.path, (Continuation) p2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object $result2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure($result);
                // The use case and its mappers are built fresh on every run from the shared
                // factory in ConfigHolder7.
                UseCaseFactory factory = ConfigHolder7.INSTANCE.getStore().getFactory();
                KeyRegistryRepository keyRegistryRepository = factory.dependencies.provideKeyRegistryRepository();
                ResponseMapper responseMapper = new ResponseMapper();
                KeyRegistryMapper keyRegistryMapper = new KeyRegistryMapper();
                ErrorMapper errorMapper = new ErrorMapper();
                ExecutionContext executionContext = factory.dependencies.provideExecutionContext();
                RegistryFetchUseCase registryFetchUseCase = new RegistryFetchUseCase(keyRegistryRepository, responseMapper, keyRegistryMapper, errorMapper, executionContext);
                // Set before fetch so a suspended fetch resumes into case 1 rather than rebuilding
                // the use case.
                this.label = 1;
                $result = registryFetchUseCase.fetch(this);
                if ($result == $result2) {
                    return $result2;
                }
                break;
            case 1:
                ResultKt.throwOnFailure($result);
                break;
            default:
                throw new IllegalStateException("");
        }
        Result3 result3 = (Result3) $result;
        if (result3 instanceof ConfigSuccess) {
            // The success payload is logged through its string form, prefixed by the graph tag.
            LogUtils.logWarn(TaggedLogger.DEFAULT, this.path.tag + ".fetchNetworkResourcesWithPkiService() - Success: " + ((ConfigSuccess) $result).payload, this.path.tag, null, 4, null);
        } else if (result3 instanceof ConfigFailure) {
            // A failure payload is read as a Throwable and only its message is logged.
            LogUtils.logError(TaggedLogger.DEFAULT, this.path.tag + ".fetchNetworkResourcesWithPkiService() -> Error: " + ((Throwable) ((ConfigFailure) result3).payload).getMessage(), this.path.tag, null, 4, null);
        }
        // The heartbeat starts whatever the fetch outcome, including results that are neither
        // success nor failure.
        this.path.launchHeartbeat(true);
        return Unit.INSTANCE;
    }
}
