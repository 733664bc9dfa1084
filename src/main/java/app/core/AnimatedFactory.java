package app.core;

import android.graphics.Bitmap;

/**
 * Interface responsible for creating the drawable factory for that implementation
 */
public interface AnimatedFactory {

  /**
   * Unlike the other getters, this one takes no bitmap config.
   */
  AnimatedDrawableFactory getDrawableFactory();

  AnimatedBitmapFactory getBackendFactory(Bitmap.Config bitmapConfig);

  PreviewBitmapFactory getPreviewBitmapFactory(Bitmap.Config bitmapConfig);

  FrameBitmapFactory getBitmapFactory(Bitmap.Config config);

}
