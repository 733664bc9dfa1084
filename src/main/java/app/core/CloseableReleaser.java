/*
 * Releases an object by casting it to Closeable and closing it through IoUtils; any IOException
 * from the close is swallowed.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;

public final class CloseableReleaser implements ObjectReleaser {
  public CloseableReleaser() {

  }

  @Override
  public void release(Object object) {
    Closeable closeable = (Closeable) object;
    try {
      IoUtils.close(closeable);
    } catch (IOException e) {
    }
  }
}
