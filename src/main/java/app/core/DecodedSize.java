/*
 * Keeps the width and height as a pair, or null if either is -1. The color space is dropped.
 */
package app.core;

import android.graphics.ColorSpace;
import android.util.Pair;

public final class DecodedSize {
  public final Pair<Integer, Integer> size;

  public DecodedSize(int width, int height, ColorSpace colorSpace) {
    this.size =
        (width == -1 || height == -1) ? null : new Pair<Integer, Integer>(width, height);
  }
}
