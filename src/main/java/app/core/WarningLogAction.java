/*
 * When invoked, prefixes the tagged, formatted message with "Warning: " and sends it to the native
 * log, appending " with error: " and the throwable's message if an error exists; a null message
 * means nothing is logged.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ttp.orbu.sdk.netnative.TTPOrbuNetworkCaller;
import kotlin.jvm.internal.Lambda;

public final class WarningLogAction extends Lambda implements Function0 {
   public final String message;
   public final OrbuLogger logger;
   public final String tag;
   public final Throwable error;

   public WarningLogAction(String message, OrbuLogger logger, String tag, Throwable error) {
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
         line = "Warning: " + this.logger.formatMessage(this.message, this.tag);
         if (this.error != null) {
            line = line + " with error: " + this.error.getMessage();
         }

         // Example: an error whose message is "io" gives "Warning: ", then the formatted message,
         // then " with error: io".
         TTPOrbuNetworkCaller.INSTANCE.logInNative(line);
      }

      return Unit.INSTANCE;
   }
}
