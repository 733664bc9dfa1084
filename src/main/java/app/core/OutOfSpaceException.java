/*
 * IOException for a writer that filled its fixed byte array; the constructors add a fixed message,
 * optionally with detail text, and keep the cause.
 */
package app.core;

import java.io.IOException;

public final class OutOfSpaceException extends IOException {
  public OutOfSpaceException() {
    super("");
  }

  public OutOfSpaceException(Throwable cause) {
    super("CodedOutputStream was writing to a flat byte array and ran out of space.", cause);
  }

  public OutOfSpaceException(String message, Throwable cause) {
    super("CodedOutputStream was writing to a flat byte array and ran out of space.: " + message,
        cause);
  }
}
