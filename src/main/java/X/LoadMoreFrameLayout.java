/*
 * Moves the feed's pager by editing its top margin in place, so the pager shifts without any view
 * animation of its own. getViewPagerMarginTop reads that margin and setViewPagerMarginTopByDelta
 * adds to it, so deltas add up: from 0, a delta of 30 and then one of -10 leave 20. Both methods
 * look only at child 0. When that child is missing or has no margin layout params, the margin
 * reads as 0 and a change does nothing.
 */
package X;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The home page's load-more frame around the feed's view pager (its first child): the pager is pulled down by its
 * top margin and eased back (LoadMoreFrameLayout$2/$6); a click (LoadMoreFrameLayout$1) or the end of the pull
 * animation with no page change pending (LoadMoreFrameLayout$7) asks the listener to load more.
 */
public class LoadMoreFrameLayout extends FrameLayout {
    /** Asked to load the next page of the feed. */
    public interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * Set from outside; no method shown in this class reads it.
     */
    public LoadMoreListener loadMoreListener;
    /** Index of a page change still pending; -1 when there is none. */
    public int pendingIndex = -1;
    /** Extra top offset of the pager that the eased return also takes back (LoadMoreFrameLayout$6). */
    public int viewPagerMarginTop;

    public LoadMoreFrameLayout(Context context) {
        super(context);
    }

    public LoadMoreFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The view pager's current top margin (0 while there is no pager). */
    public int getViewPagerMarginTop() {
        View pager = getChildAt(0);
        if (pager == null || !(pager.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return 0;
        }
        return ((ViewGroup.MarginLayoutParams) pager.getLayoutParams()).topMargin;
    }

    /** Moves the view pager down (or up, for a negative delta) by changing its top margin. */
    public void setViewPagerMarginTopByDelta(int delta) {
        View pager = getChildAt(0);
        if (pager == null || !(pager.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) pager.getLayoutParams();
        params.topMargin += delta;
        // Setting the params again makes the pager lay out again with the new margin. Changing
        // topMargin alone would not request a layout.
        pager.setLayoutParams(params);
    }
}
