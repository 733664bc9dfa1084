/*
 * Paused state for EventProcessor.purgeExpired. It has three object slots and one long slot, J$0.
 * invokeSuspend saves the resumed value, marks the resumption and calls purgeExpired again with
 * this object.
 */
package app.core;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "ttp.orbu.sdk.app.domain.usecase.event.EventHandlerUseCase", f = "EventHandlerUseCase.kt", l = 554, m = "deleteEventsOlderThanRetention")
public final class DeleteOlderEventsContinuation extends InterceptedContinuation {
    // Locals saved across suspension points.
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public long J$0;
    public Object resultValue;
    public int stateBits;
    public final EventProcessor handler;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // The top bit set here tells a resumption apart from a fresh call. The lower bits keep the
        // resume position.
        this.stateBits |= Integer.MIN_VALUE;
        return this.handler.purgeExpired(null, this);
    }

    public DeleteOlderEventsContinuation(EventProcessor eventHandlerUseCase1, Continuation<? super DeleteOlderEventsContinuation> continuation) {
        super(continuation);
        this.handler = eventHandlerUseCase1;
    }


}
