/*
 * One-argument completion callback that ignores the cause it is given, cancels the captured
 * CancellableJob and returns Unit; it keeps no other state.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CancelOnInvokeActionAlt extends Lambda implements Function1 {
   public final CancellableJob $this_invokeOnCompletion;

   public CancelOnInvokeActionAlt(CancellableJob job) {
      super(1);
      this.$this_invokeOnCompletion = job;
   }

   @Override
   public final Object invoke(Object cause) {
      this.$this_invokeOnCompletion.cancel();
      return Unit.INSTANCE;
   }
}
