/*
 * Receives a decoded preview bitmap and wraps it with the target width and height and the view's
 * current scale type. It then posts a PreviewDecodeTimeTask through HandlerHook.viewPost, so the
 * follow-up work runs through the view. When no bitmap arrives, it copies the stored error text
 * onto the preview request instead.
 */
package app.core;

import android.graphics.Bitmap;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.facebook.imagepipeline.request.ImageRequest;

public final class BitmapPreviewCallback implements BitmapCallback {
    public final DraweeView draweeView;
    public final long startTime;
    public final ImageDimensions dimensions;
    public final ImageRequest previewRequest;
    public final String previewError;

    public BitmapPreviewCallback(DraweeView draweeView, long startTime, ImageDimensions dimensions,
            ImageRequest previewRequest, String previewError) {
        this.draweeView = draweeView;
        this.startTime = startTime;
        this.dimensions = dimensions;
        this.previewRequest = previewRequest;
        this.previewError = previewError;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            int width = dimensions.width;
            int height = dimensions.height;

            ImageScaleType scaleType;
            // Without a hierarchy the default scale type is used, so a view that is not yet set up
            // still gets a result.
            if (draweeView.getHierarchy() != null) {
                scaleType = draweeView.getHierarchy().getActualScaleType();
            } else {
                scaleType = ImageScaleType.DEFAULT;
            }

            final DrawableResult landscape = new DrawableResult(bitmap, width, height, scaleType);

            // When getRootView returns null, nothing is posted and the wrapped bitmap is dropped.
            if (draweeView.getRootView() != null) {
                Runnable task = new PreviewDecodeTimeTask(this, landscape);
                HandlerHook.viewPost(draweeView, task);
            }
        } else {
            // A null bitmap with no preview request is ignored.
            if (previewRequest != null) {
                previewRequest.mPreviewError = previewError;
                return;
            }
        }
    }
}
