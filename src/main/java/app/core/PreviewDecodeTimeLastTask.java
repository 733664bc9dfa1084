/*
 * Runnable for a BitmapPreviewCallbackWithSize. It writes the uptime elapsed since the
 * controller's startTime, plus an end stamp, onto the preview request when one is set. It then
 * passes the drawable to the hierarchy's LIIIIZZ with ImageScaleType.ORIGIN.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.facebook.imagepipeline.request.ImageRequest;

/** Updates the decode time and decode end fields on the request and applies the decoded preview bitmap. */
public final class PreviewDecodeTimeLastTask implements Runnable {
  public final BitmapPreviewCallbackWithSize controller;
  public final Drawable drawable;

  public PreviewDecodeTimeLastTask(BitmapPreviewCallbackWithSize controller,  PreviewDrawable drawable) {
    this.controller = controller;
    this.drawable = drawable;
  }

  @Override
  public final void run() {
    long previewDecodeTime = SystemClock.uptimeMillis() - controller.startTime;

    ImageRequest previewRequest = controller.previewRequest;
    if (previewRequest != null) {
      previewRequest.mPreviewDecodeTime = previewDecodeTime;
      // This is a second uptimeMillis read, so the end stamp may be a little later than startTime
      // plus the duration above.
      controller.previewRequest.mPreviewDecodeEnd = SystemClock.uptimeMillis();
    }

    // The drawable is applied even when there is no preview request to update.
    controller.draweeView
        .getHierarchy()
        .LIIIIZZ(drawable, ImageScaleType.ORIGIN);
  }
}
