/*
 * Keeps an image request array, a listener and a tag. Both success and failure are passed to
 * ImageRequestUtils.setTaggedController along with the request that finished.
 */
package app.core;

import com.facebook.imagepipeline.request.ImageRequest;

public final class PrefetchRequestCallback implements ImageRequestResultListener {

    public final ImageRequest[] requests;

    public final CustomInitView listener;

    public final String tag;

    public PrefetchRequestCallback(ImageRequest[] requests, CustomInitView listener, String tag) {
        this.requests = requests;
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public void onSuccess(ImageRequest requestInfo) {
        // The only difference between the two outcomes is the boolean, true here and false on
        // failure.
        ImageRequestUtils.setTaggedController(this.requests, requestInfo, this.listener, true, this.tag);
    }

    @Override
    public void onFailure(ImageRequest requestInfo) {
        ImageRequestUtils.setTaggedController(this.requests, requestInfo, this.listener, false, this.tag);
    }
}
