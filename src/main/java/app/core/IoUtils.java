package app.core;

import java.io.Closeable;

public final class IoUtils {
  /**
   * A null argument is ignored. Any Throwable from close is swallowed, including Errors.
   */
  public static void closeQuietly(final Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (Throwable ignored) {
      }
    }
  }
}
