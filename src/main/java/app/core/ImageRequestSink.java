/*
 * Contract for taking per-frame image data: frames are submitted by index through submit or
 * submitAsync with their FormatInfo and an isFinal flag, and ImageReference buffers come from
 * getBuffer, acquire, tryAcquire or acquireBitmap and go back through release.
 */
package app.core;

import android.graphics.Bitmap;

/**
 * Receives image data and control events for an image request.
 */
public interface ImageRequestSink {

  ImageReference getBuffer();

  void submitAsync(int frameIndex, ImageReference buffer,
                   FormatInfo formatInfo, boolean isFinal);

  void submit(int frameIndex, ImageReference buffer,
              FormatInfo formatInfo, boolean isFinal);

  void release(FormatInfo formatInfo, boolean isFinal);

  ImageReference acquire(FormatInfo formatInfo, boolean isFinal);

  boolean tryAcquire(int frameIndex, FormatInfo formatInfo, boolean isFinal);

  ImageReference<android.graphics.Bitmap> acquireBitmap(
      int frameIndex, FormatInfo formatInfo, boolean isFinal);
}
