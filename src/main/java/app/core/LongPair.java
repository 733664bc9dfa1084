package app.core;

/** Pair of 64-bit values */
public final class LongPair {

  /**
   * Fields are public and mutable; weakHash always returns a fresh pair.
   */
  public long first, second;

  public LongPair(long first, long second) {
    this.first = first;
    this.second = second;
  }
}
