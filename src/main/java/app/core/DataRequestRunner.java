/*
 * Runs a suspending network request as a coroutine: queryData passes the caller's continuation,
 * the dispatcher held by SdkDispatchers and a NetworkExecuteContinuation wrapping the request and
 * this runner to CoroutineLauncher.launch.
 */
package app.core;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;

public final class DataRequestRunner implements DataQueryRunner {

    /**
     * Simple class name read through Kotlin reflection, which here is "DataRequestRunner".
     */
    public final String tag = Reflection.getOrCreateKotlinClass(DataRequestRunner.class).getSimpleName();

    @Override
    public <DATA> Object queryData(Function1<? super Continuation<? super NetworkResponse<DATA>>, ? extends Object> networkRequest, Continuation<? super HttpResponse3<DATA>> $completion) {
        return CoroutineLauncher.launch(
                $completion,
                (DispatcherContext) SdkDispatchers.dispatcher.getValue(),
                new NetworkExecuteContinuation(networkRequest, this, null)
        );
    }
}
