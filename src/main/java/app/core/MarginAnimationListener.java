package app.core;

import android.animation.ValueAnimator;

import X.LoadMoreFrameLayout;

/**
 * Animates the ViewPager margin-top of a FeedLoader from the given base value back to zero.
 */
public final class MarginAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    /** The FeedLoader whose ViewPager margin is animated. */
    public final LoadMoreFrameLayout host;
    /** Starting margin-top value (px). */
    public final int baseMarginTop;

    public MarginAnimationListener(LoadMoreFrameLayout host, int baseMarginTop) {
        this.host = host;
        this.baseMarginTop = baseMarginTop;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // For example, with base 100 at fraction 0.5 the target is 87.5; the difference from the
        // current margin is truncated toward zero. Because the margin is read fresh each frame,
        // other changes to it are overwritten.
        float fraction = animation.getAnimatedFraction();
        // Read current ViewPager margin-top
        int currentMargin = host.getViewPagerMarginTop();
        // Target is (1 - fraction^3) of the base margin; the last frame moves the margin to zero
        int delta = (fraction == 1.0f)
            ? -currentMargin
            : (int)((1.0 - Math.pow(fraction, 3.0)) * (double)baseMarginTop
                    - (double)host.getViewPagerMarginTop());
        // Apply the delta
        host.setViewPagerMarginTopByDelta(delta);
    }
}
