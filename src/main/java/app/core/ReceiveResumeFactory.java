/*
 * Three-argument factory that builds a ResumeUndeliveredAction for the captured channel, using the
 * first argument as the continuation and the third as the value; the second is ignored.
 */
package app.core;

public final class ReceiveResumeFactory extends kotlin.jvm.internal.Lambda implements TriFunction {
    public final app.core.BufferedChannel $channel;
    
    public ReceiveResumeFactory(BufferedChannel $channel) {
        super(3);
        this.$channel = $channel;
    }
    
    @java.lang.Override()
    public final Object invoke(Object o, Object o1, Object o2) {
        Continuation continuation = (Continuation) o;
        BufferedChannel channel = $channel;
        return new ResumeUndeliveredAction(o2, channel, continuation);
    }
}
