package app.core;

/**
 * Holds two counters, a start time and the creation time.
 */
public final class TimedCounter {

  public int count;
  public int refCount;
  public long startTime;
  public long createdAt;
  public TimedCounter(final int count, final int refCount, final long startTime) {
    this.count = count;
    this.refCount = refCount;
    this.startTime = startTime;
    // Set from the wall clock at construction, independent of the given startTime.
    this.createdAt = System.currentTimeMillis();
  }
}
