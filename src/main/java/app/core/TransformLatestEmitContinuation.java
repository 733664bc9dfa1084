/*
 * Keeps the state of a suspended emit in the transform-latest collector: element, collector and
 * job hold saved locals, and label tracks progress. Resuming stores the incoming value in value,
 * sets the top bit of label and calls outerCollector.emit again with this object.
 */
package app.core;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest$flowCollect$3$1", f = "Merge.kt", l = {30}, m = "emit")
public final class TransformLatestEmitContinuation extends app.core.InterceptedContinuation {
    public java.lang.Object element;
    public app.core.FlowCollector collector;
    public app.core.CoroutineJob job;
    public java.lang.Object value;
    public int label;
    public final app.core.FlowCollector outerCollector;
    
    public TransformLatestEmitContinuation(FlowCollector outerCollector, ContinuationCallback2 completion) {
        super(completion);
        this.outerCollector = outerCollector;
    }
    
    @java.lang.Override()
    public final Object invokeSuspend(Object o) {
        value = o;
        label |= 0x80000000;
        return outerCollector.emit(null, this);
    }
}
