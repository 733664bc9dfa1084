/*
 * Paused state for EventProcessor.processItems, with four object slots. invokeSuspend saves the
 * value it is resumed with, marks the resumption and calls processItems again, passing this object
 * so the run carries on from its saved state.
 */
package app.core;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "ttp.orbu.sdk.app.domain.usecase.event.EventHandlerUseCase", f = "EventHandlerUseCase.kt", l = {390, 392, 397, 407}, m = "deleteEvents")
public final class DeleteEventsContinuation extends InterceptedContinuation {
    // Locals saved across suspension points.
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object resultValue;
    public int stateBits;
    public final EventProcessor handler;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // OR-ing in the top bit marks the object as resuming and leaves the lower state bits as
        // they are.
        this.stateBits |= Integer.MIN_VALUE;
        return this.handler.processItems(null, this);
    }

    public DeleteEventsContinuation(EventProcessor eventHandlerUseCase, Continuation<? super DeleteEventsContinuation> continuation) {
        super(continuation);
        this.handler = eventHandlerUseCase;
    }

}
