/*
 * Frame source for a GIF session that asks the session's host for each frame bitmap; it holds
 * nothing of its own, so release has no work.
 */
package app.core;

import android.graphics.Bitmap;

/**
 * Supplies frame bitmaps from the host of the owning session.
 */
public final class GifBitmapProvider implements FrameSource {

  public final GifAnimationSession owner;

  public GifBitmapProvider(GifAnimationSession owner) {
    this.owner = owner;
  }

  @Override
  public final CloseableReference<Bitmap> getBitmap(
      int frameNumber,
      FrameOptions options,
      boolean original) {
    // Every call goes to the host, so no frame is kept here.
    CloseableReference<Bitmap> reference = owner.host.acquireBitmap(frameNumber, options, original);
    return reference;
  }

  @Override
  public final void release() {
    // nothing to do
  }
}
