/*
 * Receives the app bar's vertical offset, records it on the layout, repositions each child by its
 * layout mode, then updates the layout's progress. Mode 1 children are pinned, mode 2 children
 * move by a parallax multiplier, and children of other modes are left where they are.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Moves the children of a {@link ParallaxLayout} as the app bar offset changes.
 */
public final class OffsetChangedListener implements OffsetListener {

    public final ParallaxLayout layout;

    public OffsetChangedListener(ParallaxLayout parallaxLayout) {
        this.layout = parallaxLayout;
    }

    @Override
    public final void onOffsetChanged(ScrollingAppBar appBar, int i) {
        int i2 = 0;
        this.layout.offset = i;
        SystemInsets insets = this.layout.insets;
        int insetTop = insets != null ? insets.getTop() : 0;
        int childCount = this.layout.getChildCount();
        while (i2 < childCount) {
            View childAt = this.layout.getChildAt(i2);
            LayoutParams layoutParams = (LayoutParams) childAt.getLayoutParams();
            OffsetHelper offsetHelper = ParallaxLayout.getOffsetHelper(childAt);
            switch (layoutParams.mode) {
                case 1: {
                    // Follow the scroll, but never move below the bottom of the layout
                    int pinnedOffset = -i;
                    OffsetHelper pinnedHelper = ParallaxLayout.getOffsetHelper(childAt);
                    FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) childAt.getLayoutParams();
                    // With layout height 300, layoutTop 50, child height 56 and no margin the
                    // limit is 194: an offset of -100 gives 100, -250 gives 194, and a positive
                    // offset gives 0.
                    int maxOffset = this.layout.getHeight() - pinnedHelper.layoutTop - childAt.getHeight() - frameParams.bottomMargin;
                    if (pinnedOffset < 0) {
                        maxOffset = 0;
                    } else if (pinnedOffset <= maxOffset) {
                        maxOffset = pinnedOffset;
                    }
                    offsetHelper.setOffset(maxOffset);
                    break;
                }
                case 2:
                    // An offset of -100 with multiplier 0.5 moves the child by 50.
                    offsetHelper.setOffset(Math.round((-i) * layoutParams.parallaxMultiplier));
                    break;
            }
            i2++;
        }
        this.layout.updateLayout();
        // A redraw is only requested when a scrim exists and there is a top inset.
        if (this.layout.scrim != null && insetTop > 0) {
            this.layout.postInvalidateOnAnimation();
        }
        int height = (this.layout.getHeight() - this.layout.getMinimumHeight()) - insetTop;
        // Progress is the absolute offset over the scrollable range: height 300, minimum 100 and
        // top inset 24 give 176, so an offset of -88 sets 0.5.
        this.layout.progress.setFraction(((float) Math.abs(i)) / height);
    }
}
