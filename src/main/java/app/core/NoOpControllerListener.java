/*
 * ImageRequestListener whose six callbacks are all empty. It can be used wherever a listener is
 * required but every image event should be ignored.
 */
package app.core;

import android.graphics.drawable.Animatable;

public final class NoOpControllerListener implements ImageRequestListener {

    @Override
    public void onSubmit(String id) {
    }

    @Override
    public void onRelease(Object other, String id) {
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
    }

    @Override
    public void onIntermediateImageSet(Object id, String imageInfo) {
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
    }

}
