/*
 * A checked exception that carries a GeckoValidationError instead of a message text.
 */
package app.core;

import ttp.orbu.sdk.app.domain.entity.gecko.GeckoValidationError;

public final class GeckoValidationException extends Exception {
   public final GeckoValidationError validationError;

   public GeckoValidationException(GeckoValidationError validationError) {
      // The message is left empty, so callers must read validationError for the details.
      super("");
      this.validationError = validationError;
   }
}
