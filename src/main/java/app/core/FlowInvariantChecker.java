/*
 * Fold step over an emission's context elements that counts those equal to the collector's
 * collectContext entry for the same key. A mismatch on any key other than the job returns
 * Integer.MIN_VALUE, far below any real count. For the job key, it follows the parents of the
 * emitting job past scope coroutines. If the walk ends on anything but the collector's job, it
 * throws IllegalStateException.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class FlowInvariantChecker extends kotlin.jvm.internal.Lambda implements Function2 {
    public final app.core.FlowCollectorHolder<?> collector;
    
    public FlowInvariantChecker(FlowCollectorHolder<?> $collector) {
        super(2);
        this.collector = $collector;
    }
    
    @java.lang.Override()
    public final Object invoke(Object o, Object o1) {
        int count = ((Number) o).intValue();
        CoroutineContext.Element element = (CoroutineContext.Element) o1;
        CoroutineContext.Key<?> key = element.getKey();
        CoroutineContext.Element collectElement = collector.collectContext.get(key);
        if (key != CoroutineJob.KEY) {
            return element != collectElement ? Integer.MIN_VALUE : count + 1;
        }
        // Walk up from the emitting job, skipping scope coroutines, until the collector's job is reached
        CoroutineJob emissionParent = (CoroutineJob) element;
        // Example: a ScopeCoroutine whose parent is the collector's job passes, while a plain job
        // other than the collector's stops at once and throws.
        while (true) {
            if (emissionParent == null) {
                emissionParent = null;
                break;
            }
            if (emissionParent == collectElement || !(emissionParent instanceof ScopeCoroutine)) {
                break;
            }
            emissionParent = emissionParent.getParent();
        }
        if (emissionParent != collectElement) {
            ("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionParent
                    + ", expected child of " + collectElement
                    + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    .getClass();
            throw new IllegalStateException("");
        }
        // With no job on either side, the walk ends at null, matches, and leaves the count
        // unchanged.
        return collectElement != null ? count + 1 : count;
    }
}
