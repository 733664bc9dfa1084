/*
 * A coroutine body written as a Function2. invoke runs two calls on the center in sequence,
 * initController and then processTasks, and completes with Unit.
 */
package X;

import com.ss.android.ugc.aweme.incentive.LiteTaskManagerCenter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The task center's start, run in a coroutine: the controller is created (when enabled) and the
 * tasks are processed.
 */
public final class StartTasksBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final LiteTaskManagerCenter center;

    public StartTasksBlock(LiteTaskManagerCenter center, Continuation<? super Unit> completion) {
        this.center = center;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        center.initController();
        center.processTasks();
        // Neither call is a suspending call here, so invoke returns Unit directly rather than a
        // suspension marker, and it finishes only after both calls return.
        return Unit.INSTANCE;
    }
}
