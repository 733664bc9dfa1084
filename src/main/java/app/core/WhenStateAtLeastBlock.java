/*
 * Coroutine body that runs a block on a LifecyclePausingDispatcher. A LifecycleController built
 * from the given lifecycle, minimum state, the dispatcher's queue and the caller's job is tied to
 * that dispatcher. Step 0 builds the dispatcher and controller and runs the block with
 * withContext; step 1 resumes after the block suspended. L$0 first holds the launching scope and
 * later the controller, so controller.finish() runs once the block returns or throws, from either
 * step.
 */
package app.core;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "androidx.lifecycle.PausingDispatcherKt$whenStateAtLeast$2", f = "PausingDispatcher.jvm.kt", l = {213}, m = "invokeSuspend")
public final class WhenStateAtLeastBlock extends SuspendBlock implements Function2 {
    public final Function2<LaunchScope, ContinuationCallback2<Object>, Object> $block;
    public final ObservedLifecycle $this_whenStateAtLeast;
    public final LifecycleState $minState;
    public Object L$0;
    public int label;

    public WhenStateAtLeastBlock(ObservedLifecycle lifecycle, LifecycleState lifecycleState, Function2<? super LaunchScope, ? super ContinuationCallback2<Object>, ? extends Object> function2, ContinuationCallback2<? super WhenStateAtLeastBlock> continuationCallback2) {
        super(2, (ContinuationCallback2) continuationCallback2);
        this.$this_whenStateAtLeast = lifecycle;
        this.$minState = lifecycleState;
        this.$block = (Function2<LaunchScope, ContinuationCallback2<Object>, Object>) (Function2) function2;
    }

    @Override
    public final ContinuationCallback2<Unit> create(Object obj, ContinuationCallback2<?> continuationCallback2) {
        WhenStateAtLeastBlock whenStateAtLeastBlock = new WhenStateAtLeastBlock(this.$this_whenStateAtLeast, this.$minState, this.$block, (ContinuationCallback2) continuationCallback2);
        // A fresh copy is made per call, with the launching scope in L$0 for step 0.
        whenStateAtLeastBlock.L$0 = obj;
        return (ContinuationCallback2<Unit>) (ContinuationCallback2) whenStateAtLeastBlock;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((WhenStateAtLeastBlock) create(obj, (ContinuationCallback2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            Object coroutineSuspended = SuspendIntrinsics.getCoroutineSuspended();
            int i = this.label;
            LifecycleController controller;
            finished: {
                Throwable failure;
                if (i != 0) {
                    if (i != 1) {
                        // Any label other than 0 or 1 cannot be resumed and throws.
                        throw new IllegalStateException("");
                    }
                    controller = (LifecycleController) this.L$0;
                    try {
                        ResultKt.throwOnFailure(obj);
                        // Step 1 resumed with the block's result in obj, which is returned after
                        // finishing the controller.
                        break finished;
                    } catch (Throwable t) {
                        failure = t;
                    }
                } else {
                    ResultKt.throwOnFailure(obj);
                    CoroutineJob job = ((LaunchScope) this.L$0).getCoroutineContext().get(CoroutineJob.Key);
                    // A scope whose context has no CoroutineJob fails at once with
                    // IllegalStateException, before any controller exists.
                    if (job == null) {
                        throw new IllegalStateException("");
                    }
                    LifecyclePausingDispatcher dispatcher = new LifecyclePausingDispatcher();
                    // The controller is given the new dispatcher's queue together with the
                    // lifecycle, minimum state and job.
                    controller = new LifecycleController(this.$this_whenStateAtLeast, this.$minState, dispatcher.queue, job);
                    try {
                        Function2<LaunchScope, ContinuationCallback2<Object>, Object> block = this.$block;
                        // The controller is saved and the label set before suspending, so step 1
                        // can still reach and finish it.
                        this.L$0 = controller;
                        this.label = 1;
                        // The block's result replaces obj and becomes the body's return value.
                        obj = CoroutineLauncher.withContext(this, dispatcher, block);
                        if (obj == coroutineSuspended) {
                            return coroutineSuspended;
                        }
                        break finished;
                    } catch (Throwable t) {
                        failure = t;
                    }
                }
                // On failure, finish runs before the error is rethrown, as a finally would.
                controller.finish();
                throw failure;
            }
            // On success, finish runs before the block's result is returned.
            controller.finish();
            return obj;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
