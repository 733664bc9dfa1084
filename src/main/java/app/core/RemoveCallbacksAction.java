/*
 * Action that, whatever its argument, removes every pending post of block from the handler of
 * $this_removeOnCancellation; Android's removeCallbacks does nothing if block is not queued.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RemoveCallbacksAction extends kotlin.jvm.internal.Lambda implements Function1 {
    public final app.core.ResumableTask $this_removeOnCancellation;
    public final Runnable block;
    
    public RemoveCallbacksAction(ResumableTask $removeOnCancellation, CancellableRunnable task) {
        super(1);
        this.$this_removeOnCancellation = $removeOnCancellation;
        this.block = task;
    }
    
    @java.lang.Override()
    public final Object invoke(Object o) {
        $this_removeOnCancellation.handler.removeCallbacks(block);
        return Unit.INSTANCE;
    }
}
