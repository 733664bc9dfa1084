/*
 * Recycles hardware-config bitmaps on API 26 and later and leaves all other bitmaps untouched. A
 * single instance is created lazily and shared. Any throwable raised during release is caught, so
 * release never passes an error to its caller.
 */
package app.core;

import android.graphics.Bitmap;
import android.os.Build;

public final class BitmapReleaser implements ObjectReleaser<Bitmap> {
  public static BitmapReleaser instance;

  public static BitmapReleaser getInstance() {
    // The second check inside the lock stops two threads that both saw null from each creating an
    // instance.
    if (instance == null) {
      synchronized (BitmapReleaser.class) {
        if (instance == null) {
          instance = new BitmapReleaser();
        }
      }
    }
    return instance;
  }

  @Override
  public void release(Bitmap bitmap) {
    try {
      // Only hardware bitmaps on API 26+ are recycled here
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
          && bitmap.getConfig() == Bitmap.Config.HARDWARE) {
        synchronized (this) {
          try {
            bitmap.getAllocationByteCount();
          } catch (NullPointerException e) {
            bitmap.getByteCount();
          }
        }
        if (!bitmap.isRecycled()) {
          bitmap.recycle();
        }
      }
    } catch (Throwable t) {
      String message = "HWClosableReleaser, release: t = " + t;
    }
  }
}
