/*
 * Closes a non-null Closeable and discards any Throwable that close throws, including errors.
 */
package app.core;

import java.io.Closeable;

public final class CloseUtils {
  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (Throwable e) {
      }
    }
  }
}
