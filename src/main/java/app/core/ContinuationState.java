/*
 * Holds a value and three functions that are fixed at construction and exposed through the
 * TypedListener accessors. The accessors do not share names with the fields they return:
 * registerClause returns onCancel, processResult returns onResult, and onCancellation returns
 * onSuccess.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Клауза: объект клаузы и функции регистрации, обработки результата и построения обработчика отмены.

public final class ContinuationState<Q> implements TypedListener<Q> {
  public final Object value;
  public final Function3<Object, Continuation<?>, Object, Unit> onSuccess;
  public final Function3<Object, Object, Object, Object> onResult;
  public final Function3<Continuation<?>, Object, Object, Function1<Throwable, Unit>> onCancel;

  public ContinuationState(
            Object value,
            Function3<Object, ? super Continuation<?>, Object, Unit> onSuccess,
            Function3<Object, Object, Object, ?> onResult,
            Function3<? super Continuation<?>, Object, Object, ? extends Function1<? super Throwable, Unit>> onCancel) {
        this.value = value;
        // These unchecked casts narrow the wildcard parameter types to the exact field types.
        // Erasure means they are not checked at runtime, so an argument of the wrong type fails
        // only when the function is invoked.
        this.onSuccess = (Function3<Object, Continuation<?>, Object, Unit>) onSuccess;
        this.onResult = (Function3<Object, Object, Object, Object>) onResult;
        this.onCancel = (Function3<Continuation<?>, Object, Object, Function1<Throwable, Unit>>) onCancel;
    }

  @Override
    public final Function3<Continuation<?>, Object, Object, Function1<Throwable, Unit>> registerClause() {
        return this.onCancel;
    }

  @Override
    public final Function3<Object, Object, Object, Object> processResult() {
        return this.onResult;
    }

  @Override
    public final Function3<Object, Continuation<?>, Object, Unit> onCancellation() {
        return this.onSuccess;
    }

  @Override
    public final Object getResult() {
        return this.value;
    }
}
