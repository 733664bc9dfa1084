package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Strategy for decoding a bitmap from a stream, parameterized by BitmapFactory options.
 */
public interface BitmapDecoder {
  /**
   * The caller's options object is passed as is, so implementations share it.
   */
  Bitmap decode(InputStream stream, BitmapFactory.Options options);
}
