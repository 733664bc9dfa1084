/*
 * Runs a one-shot coroutine that asks the repository's ConfigApi client for the config named by
 * the repository and hands back what comes out. invoke builds a fresh instance through create and
 * runs invokeSuspend on it once. The label field records whether the fetch has already been
 * started. Because of that, a resumption after suspension skips the call and only returns the
 * delivered value.
 */
package app.core;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One-argument coroutine body that fetches the repository's named config through its client and
 * returns whatever getConfig produces. Any argument to invoke only becomes the completion.
 */
@DebugMetadata(c = "ttp.orbu.sdk.app.data.repository.artefact.GetGeneralConfigArtefactRepository$get$2$result$1", f = "GetGeneralConfigArtefactRepository.kt", l = 33, m = "invokeSuspend")
public final class GetGeneralConfigResultLambda extends BaseContinuationImpl implements Function1 {

    /**
     * Holds 0 before getConfig has been called and 1 after it. Any other value makes invokeSuspend
     * throw IllegalStateException.
     */
    public int label;

    public final CloudConfigFetcher repository;

    public GetGeneralConfigResultLambda(CloudConfigFetcher cloudConfigFetcher, Continuation<? super GetGeneralConfigResultLambda> continuation) {
        super(1, (Continuation) continuation);
        this.repository = cloudConfigFetcher;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        // Each create yields a new instance whose label starts at 0 and which shares the same
        // repository, so every invocation begins the fetch from scratch.
        return (Continuation<Unit>) (Continuation) new GetGeneralConfigResultLambda(this.repository, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        return ((GetGeneralConfigResultLambda) (Object) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i != 0) {
            if (i != 1) {
                throw new IllegalStateException("");
            }
            ResultUtils.throwOnFailure(obj);
            // Resumed after getConfig suspended: obj is the fetched config, returned unchanged
            // once a failure result is rethrown.
            return obj;
        }
        ResultUtils.throwOnFailure(obj);
        CloudConfigFetcher repository = this.repository;
        ConfigApi api = repository.client;
        String configName = repository.configName;
        // The label is set before the call so that a suspended getConfig resumes into the branch
        // above.
        this.label = 1;
        obj = api.getConfig(configName, this);
        // When getConfig suspends, the COROUTINE_SUSPENDED marker is passed up so the caller
        // suspends too, and the value arrives later through the label 1 branch. Otherwise the
        // config is returned at once.
        return obj == coroutineSingletons ? coroutineSingletons : obj;
    }
}
