/*
 * Wraps an ErrorChecker as a zero-argument Kotlin function: invoke casts the stored receiver to
 * ErrorChecker, calls its check() and returns Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CheckInvoker extends ReflectiveFunctionRef implements Function0 {
   public CheckInvoker(Object checker) {
      super(0, checker, ErrorChecker.class, "check", "check()V", 0);
   }

   @Override
   public final Object invoke() {
      ((ErrorChecker)this.receiver).check();
      return Unit.INSTANCE;
   }
}
