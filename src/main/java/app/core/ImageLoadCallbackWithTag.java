/*
 * Bitmap subscriber that notifies the listener only when the target view's tag under R.id.dl_
 * still equals tagKey. Every failure closes the data source. A result is acted on only when it is
 * complete and carries a bitmap, and it is then closed whatever the tag holds.
 */
package app.core;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.ImageRequest;
import com.tiktok.lite.go.R;

public final class ImageLoadCallbackWithTag extends BitmapLoadSubscriber {
    public final ListenableResult result;
    public final CustomInitView view;
    public final String tagKey;
    public final ImageRequestResultListener listener;
    public final ImageRequest[] requests;

    public ImageLoadCallbackWithTag(ListenableResult dataSource, CustomInitView sdkDraweeView, String tagKey, PrefetchRequestCallback prefetchRequestCallback, ImageRequest[] requests) {
        this.result = dataSource;
        this.view = sdkDraweeView;
        this.tagKey = tagKey;
        this.listener = prefetchRequestCallback;
        this.requests = requests;
    }

    @Override
    public final void onFailure(ListenableResult dataSource) {
        // The tag is compared with equals, so a missing, non-String or different tag skips the
        // listener while still closing the data source.
        Object tag = this.view.getTag(R.id.dl_);
        if (tag instanceof String) {
            if (this.tagKey.equals(tag)) {
                this.listener.onFailure(this.requests[0]);
                dataSource.close();
                return;
            }
            dataSource.close();
            return;
        }
        dataSource.close();
    }

    @Override
    public final void onNewResult(Bitmap bitmap) {
        // An incomplete result or a null bitmap is ignored without closing; once both conditions
        // hold, each tag outcome closes the result, and only a matching tag reaches onSuccess.
        if (this.result.isComplete() && bitmap != null) {
            Object tag = this.view.getTag(R.id.dl_);
            if (!(tag instanceof String)) {
                this.result.close();
            } else if (this.tagKey.equals(tag)) {
                this.listener.onSuccess(this.requests[0]);
                this.result.close();
            } else {
                this.result.close();
            }
        }
    }
}
