/*
 * Emits values either through a call that completes via a continuation or through tryEmit.
 */
package app.core;

import kotlin.Unit;

public interface SharedSink {
    Object emit(Object value, ContinuationCallback2<? super Unit> continuation);

    void tryEmit(Object value);
}
