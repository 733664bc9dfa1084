/*
 * Continuation for the network caller's getLogEventOldV17 suspend function, holding public int and
 * object slots, a result and a label for that function's state across a suspension. invokeSuspend
 * records the value it is resumed with and calls getLogEventOldV17 again with zeros and nulls,
 * passing itself as the continuation and returning whatever that call returns.
 */
package app.core;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import ttp.orbu.sdk.netnative.TTPOrbuNetworkCaller;

@DebugMetadata(
   c = "ttp.orbu.sdk.netnative.TTPOrbuNetworkCaller",
   f = "TTPOrbuNetworkCaller.kt",
   l = 543,
   m = "getLogEventOldV17"
)
public final class LogEventOldV17Continuation extends InterceptedContinuation {
   public int savedInt0;
   public int savedInt1;
   public Object saved0;
   public Object saved1;
   public Object saved2;
   public Object saved3;
   public Object saved4;
   public Object result;
   public int label;
   public final TTPOrbuNetworkCaller caller;

   public LogEventOldV17Continuation(TTPOrbuNetworkCaller caller, ContinuationCallback2<? super LogEventOldV17Continuation> completion) {
      super((ContinuationCallback2) completion);
      this.caller = caller;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // high bit marks the call as resumed from this continuation
      this.label |= Integer.MIN_VALUE;
      return this.caller.getLogEventOldV17(0, 0, 0, null, null, null, null, this);
   }
}
