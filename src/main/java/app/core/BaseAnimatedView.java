/*
 * An image view subclass whose two constructors each run init() after the superclass constructor
 * returns; init and the listener, visibility and attachment setters have empty bodies here, so at
 * this level they change nothing.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;

import java.lang.ref.WeakReference;

/**
 * Base class for animated image views.
 */
public class BaseAnimatedView extends DraweeImageView {

    public BaseAnimatedView(Context context) {
        super(context);
        init();
    }

    public BaseAnimatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void init() {
    }

    public void setAnimationListener(AnimatedViewListener listener) {
        new WeakReference(listener);
    }

    public void setImageLoadFinishListener(ImageLoadListener listener) {
    }

    public void setUserVisibleHint(boolean isVisible) {
    }

    public void setAttached(boolean attached) {
    }
}
