/*
 * Abstract SDK exception base built from a causing throwable, with empty message.
 */
package app.core;

public abstract class ExceptionFailure extends SdkException {
   public ExceptionFailure(Throwable cause) {
      super("");
      cause.getMessage();
   }
}
