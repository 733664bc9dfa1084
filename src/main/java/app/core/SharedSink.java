package app.core;

import kotlin.Unit;

public interface SharedSink {
    Object emit(Object obj, ContinuationCallback2<? super Unit> continuationCallback2);

    /**
     * Returns nothing, so whether the value was taken is not reported.
     */
    void tryEmit(Object obj);
}
