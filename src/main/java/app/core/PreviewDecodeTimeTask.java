/*
 * Runnable for a BitmapPreviewCallback. It stores the uptime elapsed since the controller's
 * startTime as the request's preview decode time and also sets its decode end stamp. It then hands
 * the drawable to the hierarchy's LIIIIZZ with ImageScaleType.ORIGIN.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.facebook.imagepipeline.request.ImageRequest;

/** Updates the preview-decode-time field on the image request and applies the decoded preview bitmap. */
public final class PreviewDecodeTimeTask implements Runnable {
  public final BitmapPreviewCallback controller;
  public final Drawable drawable;

  public PreviewDecodeTimeTask(BitmapPreviewCallback controller,  PreviewDrawable drawable) {
    this.controller = controller;
    this.drawable = drawable;
  }

  @Override
  public final void run() {
    long previewDecodeTime = SystemClock.uptimeMillis() - controller.startTime;

    ImageRequest previewRequest = controller.previewRequest;
    if (previewRequest != null) {
      previewRequest.mPreviewDecodeTime = previewDecodeTime;
      // The end stamp comes from a separate clock read, so it may slightly exceed startTime plus
      // the recorded duration.
      controller.previewRequest.mPreviewDecodeEnd = SystemClock.uptimeMillis();
    }

    // Happens even when previewRequest is null.
    controller.draweeView
        .getHierarchy()
        .LIIIIZZ(drawable, ImageScaleType.ORIGIN);
  }
}
