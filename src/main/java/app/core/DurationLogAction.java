/*
 * Logs an elapsed time: when invoked, it measures nanoseconds since startNanos, formats the
 * duration and label through the logger and sends the line to the native log; a null startNanos or
 * label logs nothing.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ttp.orbu.sdk.netnative.TTPOrbuNetworkCaller;
import kotlin.jvm.internal.Lambda;

public final class DurationLogAction extends Lambda implements Function0 {
   public final Long startNanos;
   public final String label;
   public final OrbuLogger logger;
   public final String tag;

   public DurationLogAction(Long startNanos, String label, OrbuLogger logger, String tag) {
      super(0);
      this.startNanos = startNanos;
      this.label = label;
      this.logger = logger;
      this.tag = tag;
   }

   @Override
   public Object invoke() {
      if (this.startNanos != null && this.label != null) {
         // Elapsed nanoseconds are divided by 1,000,000 and truncated, e.g. 2,750,000 ns gives 2
         // ms.
         String message = this.logger.formatMessage("Duration: " + (long)((double)(System.nanoTime() - this.startNanos) / 1000000.0) + " ms - " + this.label, this.tag);
         TTPOrbuNetworkCaller.INSTANCE.logInNative(message);
      }

      return Unit.INSTANCE;
   }
}
