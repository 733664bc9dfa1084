/*
 * Bitmap subscriber that reports a load outcome to a listener, always naming the first request of
 * the supplied array. Success is reported only once the held result is complete and a non-null
 * bitmap has arrived, and the result is then closed.
 */
package app.core;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.ImageRequest;

public final class ImageLoadCallbackNoTag extends BitmapLoadSubscriber {
    public final ListenableResult result;
    public final ImageRequestResultListener listener;
    public final ImageRequest[] imageRequests;

    public ImageLoadCallbackNoTag(DataSourceHandle dataSourceHandle, ImageRequestResultListener imageRequestListener, ImageRequest[] imageRequestsArr) {
        this.result = dataSourceHandle;
        this.listener = imageRequestListener;
        this.imageRequests = imageRequestsArr;
    }

    @Override
    public final void onFailure(DataSourceHandle dataSource) {
        // Only imageRequests[0] is reported; an empty array throws ArrayIndexOutOfBoundsException
        // here.
        this.listener.onFailure(this.imageRequests[0]);
    }

    @Override
    public final void onNewResult(Bitmap bitmap) {
        if (this.result.isComplete() && bitmap != null) {
            this.listener.onSuccess(this.imageRequests[0]);
            this.result.close();
        }
    }
}
