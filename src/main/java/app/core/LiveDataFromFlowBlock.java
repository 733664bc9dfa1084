/*
 * Coroutine body that collects a CrashLogsFlow into the EventEmitter passed as receiver, with each
 * value going through an EmitterAdapter. Step 0 starts the collect. If the collect suspends, step
 * 1 resumes only to check for a failure before returning Unit.
 */
package app.core;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "androidx.lifecycle.FlowLiveDataConversions$asLiveData$1", f = "FlowLiveData.kt", l = {78}, m = "invokeSuspend")
public final class LiveDataFromFlowBlock extends SuspendBlock implements Function2 {
    public final CrashLogsFlow<Object> $this_asLiveData;
    public Object L$0;
    public int label;

    public LiveDataFromFlowBlock(CrashLogsFlow<Object> crashLogsFlow, ContinuationCallback2<? super LiveDataFromFlowBlock> continuationCallback2) {
        super(2, (ContinuationCallback2) continuationCallback2);
        this.$this_asLiveData = crashLogsFlow;
    }

    @Override
    public final ContinuationCallback2<Unit> create(Object obj, ContinuationCallback2<?> continuationCallback2) {
        // A fresh copy is made per call, with the receiver in L$0 for step 0.
        LiveDataFromFlowBlock liveDataFromFlowBlock = new LiveDataFromFlowBlock(this.$this_asLiveData, (ContinuationCallback2) continuationCallback2);
        liveDataFromFlowBlock.L$0 = obj;
        return (ContinuationCallback2<Unit>) (ContinuationCallback2) liveDataFromFlowBlock;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((LiveDataFromFlowBlock) create(obj, (ContinuationCallback2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = SuspendIntrinsics.getCoroutineSuspended();
        int i = this.label;
        if (i == 0) {
            ResultKt.throwOnFailure(obj);
            EventEmitter eventEmitter = (EventEmitter) this.L$0;
            CrashLogsFlow<Object> crashLogsFlow = this.$this_asLiveData;
            EmitterAdapter emitterAdapter = new EmitterAdapter(eventEmitter);
            // The label is set before collect, so a suspended collect resumes at step 1 instead of
            // starting a second collect.
            this.label = 1;
            if (crashLogsFlow.collect(emitterAdapter, this) == coroutineSuspended) {
                return coroutineSuspended;
            }
        } else {
            if (i != 1) {
                // Any label other than 0 or 1 cannot be resumed and throws.
                throw new IllegalStateException("");
            }
            // A failed collect is rethrown here; otherwise the body finishes with Unit.
            ResultKt.throwOnFailure(obj);
        }
        return Unit.INSTANCE;
    }
}
