/*
 * Lays out and measures a CoordinatorLayout child relative to a dependency view that subclasses
 * pick through findDependency. Measuring sizes match_parent or wrap_content children to the parent
 * height adjusted by the dependency's header height. Layout then places the child just below the
 * dependency's bottom and shifts it up by a fraction of maxOffset given by getOverlapRatio.
 * Without a dependency, both fall back to the base behavior.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.List;

public abstract class DependentViewBehavior extends OffsetBehavior<View> {

    /**
     * Scratch rectangles reused on every layout pass: childRect holds the available area, outRect
     * the gravity-placed result.
     */
    public final Rect childRect;
    public final Rect outRect;
    /**
     * Distance from the dependency's bottom to the child's top before the overlap shift; reset to
     * 0 when there is no dependency.
     */
    public int lastOffset;
    /**
     * Upper bound in pixels on how far the child is shifted up over the dependency; 0 disables the
     * shift.
     */
    public int maxOffset;

    public DependentViewBehavior() {
        this.childRect = new Rect();
        this.outRect = new Rect();
        this.lastOffset = 0;
    }

    public DependentViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.childRect = new Rect();
        this.outRect = new Rect();
        this.lastOffset = 0;
    }

    public abstract View findDependency(List<View> dependencies);

    /**
     * Fraction of maxOffset to overlap; the default 1.0 applies the full maxOffset.
     */
    public float getOverlapRatio(View view) {
        return 1.0f;
    }

    /**
     * Height the dependency contributes in onMeasureChild; the default equals its measured height,
     * so the two cancel there.
     */
    public int getHeaderHeight(View view) {
        return view.getMeasuredHeight();
    }

    @Override
    public final void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        View dependency = findDependency(parent.getDependencies(child));
        if (dependency != null) {
            CoordinatorParams lp = (CoordinatorParams) child.getLayoutParams();
            Rect rect = this.childRect;
            // The area starts at the dependency's bottom and is as tall as the parent, so it
            // reaches dependency.getBottom() past the parent's bottom, less padding and margins.
            rect.set(
                    parent.getPaddingLeft() + lp.leftMargin,
                    dependency.getBottom() + lp.topMargin,
                    (parent.getWidth() - parent.getPaddingRight()) - lp.rightMargin,
                    ((parent.getHeight() + dependency.getBottom()) - parent.getPaddingBottom()) - lp.bottomMargin
            );
            
            SystemInsets insets = parent.LILJIZ;
            // Horizontal insets are only subtracted when the parent fits system windows but the
            // child does not, keeping the child clear of them.
            if (insets != null && parent.getFitsSystemWindows() && !child.getFitsSystemWindows()) {
                rect.left += insets.getLeft();
                rect.right -= insets.getRight();
            }
            
            Rect outRect = this.outRect;
            int gravity = lp.gravity;
            if (gravity == 0) {
                // Gravity.START | Gravity.TOP, used when the child sets no gravity.
                gravity = 8388659;
            }
            Gravity.apply(gravity, child.getMeasuredWidth(), child.getMeasuredHeight(), rect, outRect, layoutDirection);
            
            int offset = 0;
            if (this.maxOffset != 0) {
                float overlapRatio = getOverlapRatio(dependency);
                int currentOffset = (int) (this.maxOffset * overlapRatio);
                // The shift is maxOffset times the ratio, kept within 0 to maxOffset: with
                // maxOffset 40 and ratio 0.5 the child moves up 20, while a negative product gives
                // 0.
                if (currentOffset >= 0) {
                    offset = currentOffset > this.maxOffset ? this.maxOffset : currentOffset;
                }
            }
            
            child.layout(outRect.left, outRect.top - offset, outRect.right, outRect.bottom - offset);
            this.lastOffset = outRect.top - dependency.getBottom();
        } else {
            super.layoutChild(parent, child, layoutDirection);
            this.lastOffset = 0;
        }
    }

    @Override
    public final boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        int heightSize;
        int heightMode;
        int childHeight = child.getLayoutParams().height;
        // Only match_parent (-1) and wrap_content (-2) heights are measured here; other heights
        // return false so the parent measures the child itself.
        boolean hasDependentView = childHeight == -1 || childHeight == -2;
        
        if (hasDependentView) {
            View dependency = findDependency(parent.getDependencies(child));
            if (dependency != null) {
                int parentHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                if (parentHeight > 0) {
                    if (dependency.getFitsSystemWindows() && parent.LILJIZ != null) {
                        // When the dependency fits system windows the top and bottom insets are
                        // added back, so a spec size of 800 with insets 24 and 48 becomes 872.
                        parentHeight += parent.LILJIZ.getTop() + parent.LILJIZ.getBottom();
                    }
                    heightSize = parentHeight;
                } else {
                    // A zero spec size falls back to the parent's current height.
                    heightSize = parent.getHeight();
                }
                
                int totalHeight = heightSize + getHeaderHeight(dependency) - dependency.getMeasuredHeight();
                // match_parent measures at exactly totalHeight, wrap_content at most totalHeight.
                heightMode = childHeight == -1 ? 1073741824 : Integer.MIN_VALUE;
                
                parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, View.MeasureSpec.makeMeasureSpec(totalHeight, heightMode), heightUsed);
                return true;
            }
        }
        return false;
    }
}
