/*
 * Collects an image and frame references in public fields, then build() hands them to
 * AnimatedImageResult, which keeps its own copies.
 */
package app.core;

import android.graphics.Bitmap;

import java.util.List;

public final class AnimatedImageResultBuilder {

  public final AnimatedImage image;

  public CloseableReference<Bitmap> firstFrame;
  public int frameCount;
  public List<CloseableReference<Bitmap>> frames;
  public boolean prefetched;

  public AnimatedImageResultBuilder(AnimatedImage image) {
    this.image = image;
  }

  public final AnimatedImageResult build() {
    try {
      return new AnimatedImageResult(this);
    } finally {
      CloseableReference.closeSafely(firstFrame);
      firstFrame = null;
      CloseableReference.closeSafely(frames);
      frames = null;
    }
  }
}
