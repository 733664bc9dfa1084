/*
 * On invocation, hands the captured value and the continuation's context to the channel's
 * undelivered-element handler, then returns Unit; the argument itself is not used.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResumeUndeliveredAction extends kotlin.jvm.internal.Lambda implements Function1 {
    public final app.core.Continuation<?> $continuation;
    public final app.core.BufferedChannel<java.lang.Object> $channel;
    public final java.lang.Object $value;
    
    public ResumeUndeliveredAction(Object $value, BufferedChannel<java.lang.Object> $channel, Continuation<?> $continuation) {
        super(1);
        this.$value = $value;
        this.$channel = $channel;
        this.$continuation = $continuation;
    }
    
    @java.lang.Override()
    public final Object invoke(Object o) {
        Object value = $value;
        // The NO_RESULT sentinel is never handed to the handler; only other values reach it.
        if (value != ChannelSymbols.NO_RESULT) {
            UndeliveredElementHandler.call($channel.undeliveredElementHandler, value, $continuation.getContext());
        }
        return Unit.INSTANCE;
    }
}
