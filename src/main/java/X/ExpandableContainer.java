/*
 * Measures as a FrameLayout would, then scales only the height by expansion, so moving expansion
 * from 0 to 1 grows the view from zero to its full content height.
 */
package X;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The tux ExpandableLayout: a container whose height follows expansion (0 collapsed, 1 fully
 * open). ExpandableLayout$1 sets expansion on every animation frame and requests layout, so the
 * container remeasures with the new value; ExpandableLayout$2 marks the run in animating.
 */
public class ExpandableContainer extends FrameLayout {
    public float expansion;
    public boolean animating;

    public ExpandableContainer(Context context) {
        super(context);
    }

    public ExpandableContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Math.round goes to the nearest pixel: a 300 px content height at 0.5 gives 150, at 0.333
        // gives 100.
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
    }
}
