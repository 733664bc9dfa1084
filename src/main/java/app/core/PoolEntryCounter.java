package app.core;

/**
 * Holds counters and a flag for a pooled entry.
 */
public final class PoolEntryCounter {

  public int count;
  public int refCount;
  public boolean dirty = false;
  public final int capacity;
  public PoolEntryCounter(final int count, final int capacity) {
    this.count = count;
    // Starts at 1, counting the creator as the first reference.
    this.refCount = 1;
    this.capacity = capacity;
  }
}
