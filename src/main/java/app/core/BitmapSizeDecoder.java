/*
 * Reads an image's width, height and color space from a stream without decoding its pixels. It
 * borrows scratch buffers from a shared pool to do this. It also maps bitmap configs to bytes per
 * pixel and reports a bitmap's allocated size.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.util.Pools;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class BitmapSizeDecoder {

  /**
   * Holds up to 12 spare scratch buffers shared by all threads. When the pool is full, released
   * buffers are dropped.
   */
  public static final Pools.SynchronizedPool<ByteBuffer> bufferPool = new Pools.SynchronizedPool<>(12);

  public static DecodedSize decodeBounds(InputStream inputStream) {
    if (inputStream == null) {
      throw new NullPointerException();
    }

    ByteBuffer buffer = bufferPool.acquire();
    if (buffer == null) {
      // An empty pool costs a fresh 16 KB buffer.
      buffer = ByteBuffer.allocate(16384);
    }
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;

    try {
      options.inTempStorage = buffer.array();
      // In bounds-only mode decodeStream reads just the header. When the header cannot be read,
      // outWidth and outHeight are -1, so the size becomes null.
      BitmapFactory.decodeStream(inputStream, null, options);
      return new DecodedSize(
              options.outWidth, options.outHeight,
              Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? options.outColorSpace : null);
    } finally {
      // Returns the buffer to the pool even when decoding throws.
      bufferPool.release(buffer);
    }
  }

  /** Returns the number of bytes for the provided bitmap config. */
  public static int bytesPerPixel(Bitmap.Config bitmapConfig) {
    // A null config throws NullPointerException in the switch.
    switch (bitmapConfig) {
      case ALPHA_8:
        return 1;
      case RGB_565:
      case ARGB_4444:
        return 2;
      case RGBA_F16:
        return 8;
      case ARGB_8888:
        return 4;
      case HARDWARE:
        return 4;
      default:
        // Any config not listed above throws.
        throw new UnsupportedOperationException("");
    }
  }

  /**
   * Returns the allocation size of the bitmap in bytes, falling back to getByteCount(), or 0 for a
   * null bitmap.
   */
  public static int allocationByteCount(Bitmap bitmap) {
    if (bitmap == null) {
      return 0;
    }
    try {
      return bitmap.getAllocationByteCount();
    } catch (NullPointerException unused) {
      return bitmap.getByteCount();
    }
  }
}
