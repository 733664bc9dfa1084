/*
 * Checked IOException subtype with an empty message and a zero code constant.
 */
package app.core;

import java.io.IOException;

public class DecodeException extends IOException {
  public static final int DEFAULT_CODE = 0;

  public DecodeException() {
    super("");
  }
}
