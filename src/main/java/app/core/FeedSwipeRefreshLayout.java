/*
 * A pull-to-refresh container for a feed that starts a refresh gesture only while an attached
 * pager and an attached list both sit at their first item. It also times each refresh. The pager
 * and list are supplied through setters, and a false canTouch turns off both interception and
 * touch handling. A refresh started from the gesture, or by setRefreshing(true) from an idle
 * state, starts the shared feed load timer. Turning refreshing off afterwards reports the elapsed
 * time under feed_video_loading.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

public class FeedSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * When false, the layout neither intercepts nor consumes touches, so children receive the
     * whole gesture.
     */
    public boolean canTouch = true;
    public RecyclerView recyclerView;
    public ViewPager viewPager;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return super.dispatchTouchEvent(motionEvent);
    }

    public FeedSwipeRefreshLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void setOnRefreshListener(final SwipeRefreshLayout.OnRefreshListener animationEndCallback) {
        // A null listener is passed through unwrapped, so clearing the listener does not leave a
        // timing wrapper behind.
        if (animationEndCallback == null) {
            super.setOnRefreshListener(null);
        } else {
            super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                public final void onRefresh() {
                    // The timer starts before the caller's listener runs, so any loading work the
                    // listener begins falls inside the measured duration.
                    VideoLoadingTracker.startLoading(VideoLoadingTracker.feedLoadTimer);
                    animationEndCallback.onRefresh();
                }
            });
        }
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // With touch disabled the layout never steals a gesture, whatever the pager or list
        // position.
        if (!this.canTouch) {
            return false;
        }
        // Pull-to-refresh may only start while both the pager and the list sit at their first item.
        ViewPager baseCustomView = this.viewPager;
        // A missing pager, a missing adapter or an empty adapter counts as being on the first
        // page, and a missing list counts as being at the top. The cast assumes the list uses a
        // LinearLayoutManager. Item 0 must be completely visible, so a partly scrolled first row
        // blocks the pull.
        if ((baseCustomView == null || baseCustomView.getAdapter() == null || this.viewPager.getAdapter().getCount() == 0 || this.viewPager.getCurrentItem() == 0) && (this.recyclerView == null || ((LinearLayoutManager) this.recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0)) {
            return super.onInterceptTouchEvent(motionEvent);
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.canTouch) {
            return super.onTouchEvent(motionEvent);
        }
        return false;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // The old state is read before it is changed, so that only real transitions are timed. Off
        // to on starts the timer, and on to off reports it. Repeating the current value does
        // neither.
        boolean wasRefreshing = isRefreshing();
        super.setRefreshing(refreshing);
        if (!wasRefreshing) {
            if (refreshing) {
                VideoLoadingTracker.startLoading(VideoLoadingTracker.feedLoadTimer);
            }
        } else if (!refreshing) {
            VideoLoadingTracker.reportLoadingDuration(VideoLoadingTracker.feedLoadTimer, "feed_video_loading");
        }
    }
}
