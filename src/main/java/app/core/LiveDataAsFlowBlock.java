/*
 * Runs as a resumable coroutine body that forwards values from an EventSink into the producer
 * channel passed as its receiver, and never finishes normally. label records which step to resume
 * at, and L$0 holds what that step needs: first the channel, then the observer, and during cleanup
 * the failure. The body registers an observer through LiveDataCollectBlock on the main dispatcher,
 * yields, then throws NothingValueException. Every exit, including a failure in any step,
 * therefore runs LiveDataFinallyBlock on the main dispatcher combined with NonCancellableContext
 * before the failure is rethrown.
 */
package app.core;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "androidx.lifecycle.FlowLiveDataConversions$asFlow$1", f = "FlowLiveData.kt", l = {105, 106, 108}, m = "invokeSuspend")
public final class LiveDataAsFlowBlock extends SuspendBlock implements Function2 {
    public final EventSink<Object> $this_asFlow;
    public Object L$0;
    public int label;

    public LiveDataAsFlowBlock(EventSink<Object> eventSink, ContinuationCallback2<? super LiveDataAsFlowBlock> continuationCallback2) {
        super(2, (ContinuationCallback2) continuationCallback2);
        this.$this_asFlow = eventSink;
    }

    @Override
    public final ContinuationCallback2<Unit> create(Object obj, ContinuationCallback2<?> continuationCallback2) {
        // Each call gets a fresh block carrying the same sink, with the receiver stored in L$0 for
        // step 0 to read.
        LiveDataAsFlowBlock liveDataAsFlowBlock = new LiveDataAsFlowBlock(this.$this_asFlow, (ContinuationCallback2) continuationCallback2);
        liveDataAsFlowBlock.L$0 = obj;
        return (ContinuationCallback2<Unit>) (ContinuationCallback2) liveDataAsFlowBlock;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Starts the fresh copy, not this object, at step 0 with Unit.
        return ((LiveDataAsFlowBlock) create(obj, (ContinuationCallback2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            Object coroutineSuspended = SuspendIntrinsics.getCoroutineSuspended();
            int i = this.label;
            Throwable failure;
            ReferenceListener observer;
            cleanup: {
                awaiting: {
                    if (i != 0) {
                        if (i != 1) {
                            if (i != 2) {
                                if (i != 3) {
                                    throw new IllegalStateException("");
                                }
                                // Step 3 resumes after cleanup and rethrows the saved failure. If
                                // the resume itself carries an error, throwOnFailure throws that
                                // first.
                                failure = (Throwable) this.L$0;
                                ResultKt.throwOnFailure(obj);
                                throw failure;
                            }
                            observer = (ReferenceListener) this.L$0;
                            try {
                                ResultKt.throwOnFailure(obj);
                                // Step 2 resumes after the yield and jumps straight to throwing
                                // NothingValueException.
                                break awaiting;
                            } catch (Throwable t) {
                                failure = t;
                                break cleanup;
                            }
                        }
                        // Step 1 resumes after registration and falls through into the yield
                        // below.
                        observer = (ReferenceListener) this.L$0;
                        try {
                            ResultKt.throwOnFailure(obj);
                        } catch (Throwable t) {
                            failure = t;
                            break cleanup;
                        }
                    } else {
                        ResultKt.throwOnFailure(obj);
                        ProducerChannel channel = (ProducerChannel) this.L$0;
                        // The observer forwards each value into the channel with trySend.
                        observer = value -> channel.trySend(value);
                        try {
                            MainDispatcher dispatcher = DispatcherProvider.INSTANCE.getMainDispatcher();
                            LiveDataCollectBlock collectBlock = new LiveDataCollectBlock(this.$this_asFlow, observer, null);
                            // The observer is saved before suspending so later steps and the
                            // cleanup can hand it to LiveDataFinallyBlock.
                            this.L$0 = observer;
                            this.label = 1;
                            // If withContext returns without suspending, execution continues
                            // directly into the yield.
                            if (CoroutineLauncher.withContext(this, dispatcher, collectBlock) == coroutineSuspended) {
                                return coroutineSuspended;
                            }
                        } catch (Throwable t) {
                            failure = t;
                            break cleanup;
                        }
                    }
                    try {
                        this.L$0 = observer;
                        this.label = 2;
                        if (CoroutineDelay.yieldNow(this) == coroutineSuspended) {
                            return coroutineSuspended;
                        }
                    } catch (Throwable t) {
                        failure = t;
                        break cleanup;
                    }
                }
                try {
                    // Throwing here sends the normal path into the same cleanup as the error
                    // paths.
                    throw new NothingValueException();
                } catch (Throwable t) {
                    failure = t;
                }
            }
            CoroutineContext context = DispatcherProvider.INSTANCE.getMainDispatcher().plus(NonCancellableContext.INSTANCE);
            LiveDataFinallyBlock finallyBlock = new LiveDataFinallyBlock(this.$this_asFlow, observer, null);
            // The failure is stored and the label set to 3 before the call, so a cleanup that
            // suspends resumes at step 3 and still rethrows.
            this.L$0 = failure;
            this.label = 3;
            // When the cleanup completes without suspending, the failure is rethrown at once.
            if (CoroutineLauncher.withContext(this, context, finallyBlock) != coroutineSuspended) {
                throw failure;
            }
            return coroutineSuspended;
        } catch (Throwable thrown) {
            // Throwables escape unchanged, checked ones included, without a throws clause.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
