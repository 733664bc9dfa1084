/*
 * Mirrors the ViewPager scroll state into two FeedFragment fields on every state change.
 */
package common;

import androidx.viewpager.widget.ViewPager;

import com.ss.android.ugc.aweme.minilite.feed.FeedFragment;

/**
 * The feed pager's scroll-state listener: keeps the page's isPagerIdle, and marks a move the user
 * dragged (userSwiped) until the pager settles again.
 */
public final class PagerScrollListener extends ViewPager.SimpleOnPageChangeListener {
    public final FeedFragment fragment;

    public PagerScrollListener(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        fragment.isPagerIdle = state == ViewPager.SCROLL_STATE_IDLE;
        // SETTLING matches neither branch, so a drag stays marked through the fling until IDLE
        // resets it. A scroll made without a drag leaves userSwiped false.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            fragment.userSwiped = true;
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            fragment.userSwiped = false;
        }
    }
}
