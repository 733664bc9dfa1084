/*
 * Runnable that passes the value of a shared Kotlin BooleanRef to a callback.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.functions.Function1;

public final class BooleanCallbackRunnable implements Runnable {

  public final Function1<Boolean, Unit> callback;
  public final BooleanRef result;

  public BooleanCallbackRunnable(Function1<? super Boolean, Unit> callback, BooleanRef booleanRef) {
    super();
    this.callback = (Function1<Boolean, Unit>) callback;
    this.result = booleanRef;
  }

  /**
   * Reads element when it runs, not when it is built, so any write to the ref before the task runs
   * is seen.
   */
  @Override public void run() {
    this.callback.invoke(this.result.element);
  }

}
