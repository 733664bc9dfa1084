/*
 * Paused state for NetworkCallExecutor.queryData, with two object slots. invokeSuspend saves the
 * resumed value, marks the resumption and calls queryData again with this object, carrying on from
 * the saved state.
 */
package app.core;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ttp.orbu.sdk.app.framework.network.RetrofitNetworkManager", f = "RetrofitNetworkManager.kt", l = 22, m = "execute")
public final class RetrofitExecuteContinuation<DATA> extends InterceptedContinuation {
    // Locals saved across suspension points.
    public Object L$0;
    public Object L$1;
    public Object resultValue;
    public int stateBits;
    public final NetworkCallExecutor manager;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // The top bit flags a resumption, as opposed to a fresh call, without changing the lower
        // bits.
        this.stateBits |= Integer.MIN_VALUE;
        return this.manager.queryData(null, this);
    }

    public RetrofitExecuteContinuation(NetworkCallExecutor retrofitNetworkManager, Continuation<? super RetrofitExecuteContinuation> continuation) {
        super(continuation);
        this.manager = retrofitNetworkManager;
    }


}
