/*
 * Turns a horizontal ViewPager into a vertical one without changing its paging logic. Touch
 * coordinates are mapped across axes before ViewPager sees them, and each page is drawn shifted
 * from the horizontal axis onto the vertical one. One internal listener fans page events out to
 * scrollStateListener and pageChangeListeners, and records scrollState, which the touch code reads
 * to refuse a swipe during settling.
 */
package common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * The feed's vertical pager: one full-screen item per page, swiped up and down. Pages are laid out
 * by ViewPager and moved onto the vertical axis by the page transformer; touches are handed to
 * ViewPager with x and y swapped, so a vertical swipe pages.
 */
public class FeedViewPager extends ViewPager {
    /** While false, neither swipes nor interception reach the pager (the landing gate locks it). */
    public boolean swipeEnabled = true;
    /** The fling duration (ms) the feed asks for; kept with the pager, ViewPager's own scroller sets the pace. */
    public int flingDuration;
    /** Shortest vertical drag in px that a swipe must travel before the pager takes the touch. */
    public int minFlingDistance;
    /** Whether a swipe may start again before the previous page move has settled. */
    public boolean fastSwipeEnabled;
    /** Told of every scroll state change (idle, dragging, settling). */
    public ViewPager.OnPageChangeListener scrollStateListener;
    /** Told of every page scroll, selection and scroll state change. */
    public final ArrayList<ViewPager.OnPageChangeListener> pageChangeListeners = new ArrayList<>();

    /**
     * Y of the last down event, the start point for the minFlingDistance check.
     */
    private float downY;
    /**
     * The last state reported by the internal listener; it starts idle, so the first touch is
     * never refused.
     */
    private int scrollState = SCROLL_STATE_IDLE;

    public FeedViewPager(Context context) {
        this(context, null);
    }

    public FeedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Turns off the overscroll effects that ViewPager would otherwise draw at the ends of its
        // horizontal axis.
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Cancel the horizontal slide and move the page by the same fraction vertically.
                page.setTranslationX(page.getWidth() * -position);
                // For example, with 1080x1920 pages the next page at position 1 gets translationX
                // -1080, which cancels its slide-in, and translationY 1920, which places it just
                // below. At 0.5 it is half-way up.
                page.setTranslationY(page.getHeight() * position);
            }
        });
        super.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Iterates over a copy, so a listener may add or remove listeners during the
                // callback without a ConcurrentModificationException.
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(pageChangeListeners)) {
                    l.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(pageChangeListeners)) {
                    l.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Stored before anyone is notified, so touch handling started from a listener
                // already sees the new state.
                scrollState = state;
                if (scrollStateListener != null) {
                    scrollStateListener.onPageScrollStateChanged(state);
                }
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(pageChangeListeners)) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /** Told after each layout of the pages (FeedFragment's FeedResumeListener). */
    public app.core.FeedResumeCallback resumeCallback;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after every layout pass, even one where nothing changed.
        if (resumeCallback != null) {
            resumeCallback.onPendingLoad();
        }
    }

    public int getCurrentPosition() {
        return getCurrentItem();
    }

    /** Moves to the item, animated when smooth. */
    public void jumpToItem(int item, boolean smooth) {
        setCurrentItem(item, smooth);
    }

    /** Moves to the next item with the paging animation, as a swipe would. */
    public void setCurrentItemInternalWithPopulatePending(int item) {
        setCurrentItem(item, true);
    }

    /**
     * Maps x to y and y to x in proportion to the view's size, changing the event in place. For
     * example, in a 1080x1920 view a touch at (108, 1536) becomes x = 1536/1920*1080 = 864 and y =
     * 108/1080*1920 = 192, so a vertical drag reads as horizontal. A zero side gives 0.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float w = getWidth();
        float h = getHeight();
        float x = h == 0 ? 0 : (ev.getY() / h) * w;
        float y = w == 0 ? 0 : (ev.getX() / w) * h;
        ev.setLocation(x, y);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getY() - downY) < minFlingDistance) {
            return false;
        }
        // While a page is still settling, a new swipe is refused unless fastSwipeEnabled is set.
        if (!fastSwipeEnabled && scrollState == SCROLL_STATE_SETTLING) {
            return false;
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapping a second time restores the original coordinates, so children that get the event
        // next see it unmapped.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return false;
        }
        return super.onTouchEvent(swapXY(ev));
    }
}
