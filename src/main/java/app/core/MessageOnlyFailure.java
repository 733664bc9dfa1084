/*
 * Final SDK exception built from a message string; its base gets an empty message.
 */
package app.core;

public final class MessageOnlyFailure extends SdkException {
   public MessageOnlyFailure(String message) {
      super("");
   }
}
