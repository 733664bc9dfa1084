/*
 * Abstract SDK exception base that carries a clean-up error type and the throwable behind it, in
 * public fields, with an empty message.
 */
package app.core;

import ttp.orbu.sdk.app.domain.entity.cleanup.CleanUpSystemErrorType;

public abstract class CleanUpFailure extends SdkException {
   public final CleanUpSystemErrorType errorType;
   public final Throwable cause;

   public CleanUpFailure(CleanUpSystemErrorType errorType, Throwable th) {
      super("");
      this.errorType = errorType;
      this.cause = th;
   }
}
