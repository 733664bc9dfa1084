/*
 * Lets a frame layout be measured at an animated height while an animation runs, and at its normal
 * height otherwise. The animation code writes animationValue and isAnimating and requests layout
 * each frame, and this class only reads them during measuring. Once isAnimating is false, the
 * normal measure returns.
 */
package common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The creation marketplace's expandable container: its height animates to targetHeight. Each animation frame
 * (ExpandableLayout$1) stores the animated height in animationValue and requests layout, and the end of the
 * animation (ExpandableLayout$2) clears isAnimating and tells the listener the target height.
 */
public class ExpandableLayout extends FrameLayout {
    public float animationValue;
    public boolean isAnimating;
    public int targetHeight;
    public HeightListener listener;

    /** Told the layout's height once an expand or collapse animation has ended. */
    public interface HeightListener {
        void onHeightChanged(int height);
    }

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** While animating, the layout pass takes the animated height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (isAnimating) {
            // The float height is rounded, so 120.6 becomes 121. The width keeps its normal
            // measure, and the children were already measured at the normal height by the super
            // call.
            setMeasuredDimension(getMeasuredWidth(), Math.round(animationValue));
        }
    }
}
