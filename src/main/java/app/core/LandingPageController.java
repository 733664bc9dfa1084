/*
 * A plain FrameLayout whose show and hide only switch its own visibility; both constructors pass
 * straight to FrameLayout, so it can be built in code or inflated from XML.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The video cell's loading indicator (R.id.dju): shown while the bound item prepares or buffers.
 */
public class LandingPageController extends FrameLayout {
    public LandingPageController(Context context) {
        super(context);
    }

    public LandingPageController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void show() {
        setVisibility(VISIBLE);
    }

    public final void hide() {
        setVisibility(GONE);
    }
}
