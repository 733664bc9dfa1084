/*
 * An image listener that holds a drawee view. Its submit, intermediate image, final image and
 * failure callbacks all do nothing, and none of them reads the stored view.
 */
package app.core;

import android.graphics.drawable.Animatable;

public final class NullImageListener extends BaseImageListener {
    public final DraweeViewBase draweeView;

    @Override
    public final void onSubmit(String id) {
    }

    public NullImageListener(DraweeViewBase draweeView) {
        this.draweeView = draweeView;
    }

    @Override
    public final void onFinalImageSet(String id, Object info, Animatable animatable) {
    }

    @Override
    public final void onIntermediateImageSet(Object info, String id) {
    }

    @Override
    public final void onFailure(String id, Throwable error) {
    }
}
