/*
 * Checks one keyed BufferEntry against a threshold and the last position. It raises buffer event 9
 * when the low-buffer flag gets set and event 8 with "low_buffer" when it gets cleared. The flag
 * acts as a latch, so each event fires once per change of state.
 */
package app.core;

import com.ss.ttvideoengine.DataLoaderHelper;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class BufferMonitor {
  public final HashMap<String, BufferEntry> entries = new HashMap<>();

  public final ReentrantLock lock = new ReentrantLock();

  public long lastPosition;

  public long threshold;

  public final void checkBuffer(String key) {
    BufferEntry entry = entries.get(key);
    if (entry == null) {
      return;
    }

    long bufferStart = entry.bufferStart;
    if (bufferStart > threshold && !entry.lowBufferFlag) {
      if (DataLoaderHolder.loader.L != null) {
        DataLoaderHolder.loader.L.onBufferEvent(9, 0L, bufferStart, "");
      }
      entry.lowBufferFlag = true;
    }

    // Not notified yet and either no timestamp or the buffered range ends more than a second before it
    if (!entry.notified &&
        (entry.timestamp <= 0L ||
        entry.bufferStart + entry.bufferEnd + 1000L < entry.timestamp)) {
      // Example: timestamp 5000, bufferStart 2000 and bufferEnd 1500 give 4500 < 5000, so this
      // branch runs. It clears the flag only when bufferStart is below lastPosition and the
      // getSize() sum of the three loader fields is positive.
      if (entry.bufferStart < lastPosition) {
        DataLoaderHelper loader = DataLoaderHolder.loader;
        long totalSize = loader.LCC.getSize()
            + loader.LCCII.getSize()
            + loader.LC.getSize();
        if (entry.lowBufferFlag && totalSize > 0L) {
          loader.LICI();
          if (loader.L != null) {
            loader.L.onBufferEvent(8, 0L, 0L, "low_buffer");
          }
          entry.lowBufferFlag = false;
        }
      }
      return;
    }

    if (!entry.lowBufferFlag) {
      long position = entry.bufferStart;
      if (DataLoaderHolder.loader.L != null) {
        DataLoaderHolder.loader.L.onBufferEvent(9, 0L, position, "");
      }
      entry.lowBufferFlag = true;
    }
  }
}
