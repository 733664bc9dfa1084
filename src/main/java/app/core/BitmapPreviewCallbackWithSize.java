/*
 * Wraps a received preview bitmap with the width and height from SizeInfo and the view's scale
 * type, then posts a PreviewDecodeTimeLastTask to the view. Unlike the other preview callbacks,
 * the error text is written only when a bitmap exists but the view has no root view. A null bitmap
 * does nothing at all.
 */
package app.core;

import android.graphics.Bitmap;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.facebook.imagepipeline.request.ImageRequest;

public final class BitmapPreviewCallbackWithSize implements BitmapCallbackWithSize {
    public final DraweeView draweeView;
    public final SizeInfo sizeInfo;
    public final long startTime;
    public final ImageRequest previewRequest;
    public final String previewError;

    public BitmapPreviewCallbackWithSize(DraweeView draweeView, SizeInfo sizeInfo, long startTime,
                                         ImageRequest previewRequest, String previewError) {
        this.draweeView = draweeView;
        this.sizeInfo = sizeInfo;
        this.startTime = startTime;
        this.previewRequest = previewRequest;
        this.previewError = previewError;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            final int width = sizeInfo.width;
            final int height = sizeInfo.height;
            // Uses the default scale type when the hierarchy is missing.
            ImageScaleType scaleType =
                    draweeView.getHierarchy() != null
                            ? draweeView.getHierarchy().getActualScaleType()
                            : ImageScaleType.DEFAULT;
            final DrawableResult decoded = new DrawableResult(
                    bitmap, width, height, scaleType);
            // If getRootView returns null, no task is posted; instead the stored error is copied
            // onto the preview request, when there is one.
            if (draweeView.getRootView() != null) {
                HandlerHook.viewPost(draweeView,
                        new PreviewDecodeTimeLastTask(this, decoded));
            } else {
                ImageRequest imageRequest = previewRequest;
                if (imageRequest != null) {
                    imageRequest.mPreviewError = previewError;
                }
            }
        }
    }

}
