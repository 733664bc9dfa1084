package app.core;

import java.io.Closeable;
import java.io.IOException;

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

  /**
   * A null argument is ignored; an IOException from close reaches the caller.
   */
  public static void close(final Closeable closeable) throws IOException {
    if (closeable != null) {
      closeable.close();
    }
  }
}
