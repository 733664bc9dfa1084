/*
 * A FrameLayout that adds no behaviour; the one-argument constructor serves creation in code, the
 * AttributeSet one inflation from XML.
 */
package app.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The loading view of the mini drama top tab (R.id.b3j), shown while the drama content is not ready.
 */
public class MiniDramaView extends FrameLayout {
    public MiniDramaView(Context context) {
        super(context);
    }

    public MiniDramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
