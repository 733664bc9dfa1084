/*
 * Abstract sink: emit takes one value and emitAll takes an iterator; both take a continuation and
 * return Object.
 */
package app.core;

import java.util.Iterator;

import kotlin.Unit;

public abstract class SuspendSink<T> {
  public abstract Object emit(T value, ContinuationCallback2<? super Unit> continuation);

  public abstract Object emitAll(Iterator<? extends T> values, ContinuationCallback2<? super Unit> continuation);
}
