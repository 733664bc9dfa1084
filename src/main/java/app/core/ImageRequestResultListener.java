/*
 * A callback pair telling a caller whether a given ImageRequest loaded or failed.
 */
package app.core;

import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Hears whether an image request loaded.
 */
public interface ImageRequestResultListener {
    void onSuccess(ImageRequest request);

    void onFailure(ImageRequest request);
}
