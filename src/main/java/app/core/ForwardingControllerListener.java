/*
 * Null-tolerant pass-through for ImageRequestListener. Each callback is forwarded with its
 * arguments unchanged to the delegate given at construction. When the delegate is null, every
 * callback becomes a no-op, so callers can always attach this wrapper without checking.
 */
package app.core;

import android.graphics.drawable.Animatable;

public final class ForwardingControllerListener implements ImageRequestListener {

    public final ImageRequestListener delegate;

    public ForwardingControllerListener(ImageRequestListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSubmit(String id) {
        // Reading the field into a local gives a single null check and call per callback.
        ImageRequestListener delegate = this.delegate;
        if(delegate != null) {
            delegate.onSubmit(id);
        }

    }

    @Override
    public void onRelease(Object other, String id) {
        ImageRequestListener delegate = this.delegate;
        if(delegate != null) {
            delegate.onRelease(other, id);
        }

    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
        ImageRequestListener delegate = this.delegate;
        if(delegate != null) {
            delegate.onIntermediateImageFailed(id, throwable);
        }

    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        ImageRequestListener delegate = this.delegate;
        if(delegate != null) {
            delegate.onFinalImageSet(id, imageInfo, animatable);
        }

    }

    @Override
    public void onIntermediateImageSet(Object id, String imageInfo) {
        ImageRequestListener delegate = this.delegate;
        if(delegate != null) {
            // Arguments keep their declared order, an Object first and then a String, exactly as
            // the delegate's method expects.
            delegate.onIntermediateImageSet(id, imageInfo);
        }

    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        ImageRequestListener delegate = this.delegate;
        if(delegate != null) {
            // Errors are not caught here, so an exception thrown by the delegate propagates to the
            // caller of onFailure.
            delegate.onFailure(id, throwable);
        }

    }

}
