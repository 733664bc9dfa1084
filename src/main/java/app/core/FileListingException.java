/*
 * Adds no state of its own; the message and cause go straight to GeckoFailure.
 */
package app.core;

public final class FileListingException extends GeckoFailure {

  public FileListingException(String message, Throwable cause) {
    super(message, cause);
  }
}
