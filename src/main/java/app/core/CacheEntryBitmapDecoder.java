/*
 * Declares decoding a rectangle of a cache entry into a Bitmap of the given config, returned
 * inside a CloseableReference. One variant takes an explicit sample size and the other does not.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Rect;

public interface CacheEntryBitmapDecoder {

  CloseableReference<Bitmap> decodeRegion(
      CacheEntry entry,
      Bitmap.Config config,
      Rect iterator,
      int sampleSize,
      boolean paging);

  /**
   * Same as decodeRegion, but without a sampleSize argument.
   */
  CloseableReference<Bitmap> decodeRegionDefault(
      CacheEntry entry,
      Bitmap.Config config,
      Rect rect,
      boolean paging);
}
