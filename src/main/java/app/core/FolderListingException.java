/*
 * GeckoFailure subtype that passes its message and cause straight to GeckoFailure.
 */
package app.core;

public final class FolderListingException extends GeckoFailure {

  public FolderListingException(String message, Throwable cause) {
    super(message, cause);
  }
}
