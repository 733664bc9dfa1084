/*
 * When invoked, writes the formatted, tagged message to the native log with no level prefix,
 * adding " with error: " and the throwable's message when an error was supplied; a null message
 * logs nothing.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ttp.orbu.sdk.netnative.TTPOrbuNetworkCaller;
import kotlin.jvm.internal.Lambda;

public final class LogFailureAction extends Lambda implements Function0 {
   public final String message;
   public final OrbuLogger logger;
   public final String tag;
   public final Throwable error;

   public LogFailureAction(String message, OrbuLogger logger, String tag, Throwable error) {
      super(0);
      this.message = message;
      this.logger = logger;
      this.tag = tag;
      this.error = error;
   }

   @Override
   public Object invoke() {
      String line;
      if (this.message != null) {
         line = this.logger.formatMessage(this.message, this.tag);
         if (this.error != null) {
            // Example: an error whose message is "timeout" appends " with error: timeout" to the
            // formatted text.
            line = line + " with error: " + this.error.getMessage();
         }

         TTPOrbuNetworkCaller.INSTANCE.logInNative(line);
      }

      return Unit.INSTANCE;
   }
}
