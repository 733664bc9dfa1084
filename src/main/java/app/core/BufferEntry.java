/*
 * Per-key buffer state that BufferMonitor.checkBuffer reads and updates.
 */
package app.core;

public final class BufferEntry {
  public long bufferEnd;

  public long bufferStart;

  public boolean lowBufferFlag;

  public boolean notified;

  public long timestamp;
}
