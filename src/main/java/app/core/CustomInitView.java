/*
 * Image view base whose two constructors both call the overridable init() hook, empty here, once
 * the superclass constructor has returned.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;

public class CustomInitView extends BaseImageView {
    public CustomInitView(Context context) {
        super(context);
        init();
    }

    public CustomInitView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public void init() {
    }
}
