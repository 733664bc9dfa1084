/*
 * Paused state for SampleEventSender.handle, with two object slots. invokeSuspend saves the value
 * it is resumed with, marks the resumption and calls handle again with this object so the send
 * carries on.
 */
package app.core;

import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "ttp.orbu.sdk.app.data.repository.sample.RetrofitCrashLogRepository", f = "RetrofitCrashLogRepository.kt", l = 70, m = "send")
public final class RetrofitCrashLogSendContinuation extends InterceptedContinuation {
    // Locals saved across suspension points.
    public Object L$0;
    public Object L$1;
    public Object resultValue;
    public int stateBits;
    public final SampleEventSender repository;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // Setting the top bit marks this call as a resumption and leaves the lower state bits as
        // they are.
        this.stateBits |= Integer.MIN_VALUE;
        return this.repository.handle(null, this);
    }

    public RetrofitCrashLogSendContinuation(SampleEventSender retrofitCrashLogRepository, Continuation<? super RetrofitCrashLogSendContinuation> continuation) {
        super(continuation);
        this.repository = retrofitCrashLogRepository;
    }


}
