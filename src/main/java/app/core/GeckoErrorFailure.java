/*
 * Abstract SDK exception base holding one Gecko validation error in a public field; its message is
 * empty.
 */
package app.core;

import ttp.orbu.sdk.app.domain.entity.gecko.GeckoValidationError;

public abstract class GeckoErrorFailure extends SdkException {
   public final GeckoValidationError error;

   public GeckoErrorFailure(GeckoValidationError geckoValidationError) {
      super("");
      this.error = geckoValidationError;
   }
}
