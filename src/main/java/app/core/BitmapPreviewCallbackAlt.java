/*
 * Handles a preview bitmap the same way as the plain preview callback. When a bitmap arrives, it
 * pairs it with the requested width and height and the view's scale type. It then posts a
 * PreviewDecodeTimeAltTask to the view through HandlerHook.viewPost. When the bitmap is null, it
 * records the stored error text on the preview request.
 */
package app.core;

import android.graphics.Bitmap;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.facebook.imagepipeline.request.ImageRequest;

public final class BitmapPreviewCallbackAlt implements BitmapCallback {
    public final DraweeView draweeView;
    public final long startTime;
    public final ImageDimensions dimensions;
    public final ImageRequest previewRequest;
    public final String previewError;

    public BitmapPreviewCallbackAlt(DraweeView draweeView, long startTime,
                                ImageDimensions dimensions, ImageRequest previewRequest, String previewError) {
        this.draweeView = draweeView;
        this.startTime = startTime;
        this.dimensions = dimensions;
        this.previewRequest = previewRequest;
        this.previewError = previewError;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            final int width = dimensions.width;
            final int height = dimensions.height;
            // Falls back to the default scale type when the view has no hierarchy yet.
            ImageScaleType scaleType =
                    draweeView.getHierarchy() != null ?
                            draweeView.getHierarchy().getActualScaleType() :
                            ImageScaleType.DEFAULT;
            final DrawableResult decoded = new DrawableResult(
                    bitmap, width, height, scaleType);

            // Nothing is posted if getRootView returns null, and in that case no error is recorded
            // either.
            if (draweeView.getRootView() != null) {
                HandlerHook.viewPost(draweeView, new PreviewDecodeTimeAltTask(this, decoded));
            }
        } else {
            // A null bitmap with no preview request leaves nothing to update.
            ImageRequest imageRequest = previewRequest;
            if (imageRequest != null) {
                imageRequest.mPreviewError = previewError;
            }
        }
    }
}
