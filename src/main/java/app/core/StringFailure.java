/*
 * Final SDK exception built from a message string; its base gets an empty message.
 */
package app.core;

public final class StringFailure extends SdkException {
   public StringFailure(String message) {
      super("");
   }
}
