/*
 * Turns a fling into a page snap. From the snapped offset and the page view's size it finds the
 * current page, then moves one page in the direction of the fling velocity on the active axis. It
 * then animates the scroll offset from its current value to the start of that page over 300 ms.
 * The animator and its listeners live on the shared SnapScroller, so a later fling reuses the same
 * animator and restarts it with new values.
 */
package app.core;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

public final class SnapFlingHelper extends FlingListener {
    public final SnapScroller state;

    public SnapFlingHelper(SnapScroller state) {
        this.state = state;
    }

    @Override
    public final boolean onFling(int velocityX, int velocityY) {
        if (this.state.orientation == Orientation.NULL) {
            return false;
        }
        View view = this.state.pageView;
        int page;
        if (view != null && view.getHeight() != 0 && view.getWidth() != 0) {
            // Integer division picks the current page. Example: snappedY 2400 with a page 1200
            // pixels high gives page 2; a velocityY of -1000 then makes it page 1, with a
            // destination of 1200.
            page = this.state.orientation == Orientation.VERTICAL ? this.state.snappedY / view.getHeight() : this.state.snappedX / view.getWidth();
        } else {
            page = 0;
        }
        int start;
        int newDestination;
        if (this.state.orientation == Orientation.VERTICAL) {
            start = this.state.offsetY;
            if (velocityY < 0) {
                page--;
            } else if (velocityY > 0) {
                page++;
            }
            View view2 = this.state.pageView;
            newDestination = page * (view2 != null ? view2.getHeight() : 0);
        } else {
            start = this.state.offsetX;
            if (velocityX < 0) {
                page--;
            } else if (velocityX > 0) {
                page++;
            }
            View view3 = this.state.pageView;
            newDestination = page * (view3 != null ? view3.getWidth() : 0);
        }
        // Clamped so that a backwards fling from page 0 targets offset 0.
        if (newDestination < 0) {
            newDestination = 0;
        }
        ValueAnimator animator = this.state.animator;
        if (animator == null) {
            this.state.animator = ValueAnimator.ofInt(start, newDestination);
            ValueAnimator valueAnimator = this.state.animator;
            if (valueAnimator != null) {
                valueAnimator.setDuration(300L);
            }
            ValueAnimator valueAnimator2 = this.state.animator;
            if (valueAnimator2 != null) {
                valueAnimator2.addUpdateListener(new SnapUpdateListener(this.state));
            }
            Animator animator3 = this.state.animator;
            if (animator3 != null) {
                animator3.addListener(new SnapEndListener(this.state));
            }
        } else {
            // Cancelling first stops the running animation before its values are replaced; cancel
            // also notifies the attached Animator listeners, such as SnapEndListener.
            animator.cancel();
            ValueAnimator valueAnimator4 = this.state.animator;
            if (valueAnimator4 != null) {
                valueAnimator4.setIntValues(start, newDestination);
            }
        }
        ValueAnimator valueAnimator5 = this.state.animator;
        if (valueAnimator5 != null) {
            valueAnimator5.start();
        }
        return true;
    }
}
