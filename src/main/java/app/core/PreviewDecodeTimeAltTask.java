/*
 * Runnable that measures the preview decode time in uptime milliseconds from the controller's
 * startTime and stores it, with an end stamp, on the controller's preview request. It then puts
 * the drawable into the view's hierarchy with ImageScaleType.ORIGIN.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.facebook.imagepipeline.request.ImageRequest;

/** Alternate version of {@link PreviewDecodeTimeTask} for {@link BitmapPreviewCallbackAlt}. */
public final class PreviewDecodeTimeAltTask implements Runnable {
  public final BitmapPreviewCallbackAlt controller;
  public final Drawable drawable;

  public PreviewDecodeTimeAltTask(BitmapPreviewCallbackAlt controller,  PreviewDrawable drawable) {
    this.controller = controller;
    this.drawable = drawable;
  }

  @Override
  public final void run() {
    long previewDecodeTime = SystemClock.uptimeMillis() - controller.startTime;

    ImageRequest previewRequest = controller.previewRequest;
    if (previewRequest != null) {
      previewRequest.mPreviewDecodeTime = previewDecodeTime;
      // uptimeMillis is read a second time here, so the end stamp can be slightly later than
      // startTime plus the stored duration.
      controller.previewRequest.mPreviewDecodeEnd = SystemClock.uptimeMillis();
    }

    // Runs whether or not a preview request exists.
    controller.draweeView
        .getHierarchy()
        .LIIIIZZ(drawable, ImageScaleType.ORIGIN);
  }
}
