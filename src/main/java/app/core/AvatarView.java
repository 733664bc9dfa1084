/*
 * This View subclass adds no behaviour; its two constructors pass through to CustomInitView, so it
 * can be created in code or inflated from XML with attributes.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The author's avatar image in the video cell (R.id.dw5).
 */
public class AvatarView extends CustomInitView {
    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
