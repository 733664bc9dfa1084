/*
 * Builds, once, a lookup from ImageSizeLevel ordinals to indexes 1 to 4.
 */
package app.core;

/** Maps each {@link ImageSizeLevel} ordinal to a switch index. */
public final class RequestPriorityMapping {
  /**
   * Sized to the number of enum constants. Any ordinal not assigned below stays 0.
   */
  public static final int[] PRIORITY_INDEX = new int[ImageSizeLevel.values().length];

  static {
    // Each assignment is guarded separately, so a constant missing at runtime leaves its slot 0
    // and does not stop class initialization.
    try {
      PRIORITY_INDEX[ImageSizeLevel.LOW.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      PRIORITY_INDEX[ImageSizeLevel.MEDIUM.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      PRIORITY_INDEX[ImageSizeLevel.HIGH.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      PRIORITY_INDEX[ImageSizeLevel.IMMEDIATE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
  }
}
