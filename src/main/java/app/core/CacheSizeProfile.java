package app.core;

/**
 * Size profiles for a memory cache.
 */
public enum CacheSizeProfile {
  /**
   * ordinal() gives 0, 1 and 2 in declaration order.
   */
  CUSTOM,
  SMALL,
  DEFAULT;
}
