/*
 * Drives a three-state footer (none, loading, no more) from pager drags. setViewPager attaches a
 * scroll listener; a drag on the last page moves to loading and calls the listener, and reset or
 * showNoMore move the state on. show maps the state to which child is visible, so every state
 * change goes through it. Until setViewPager runs, onDragStarted returns early.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.tiktok.lite.go.R;

/**
 * The feed's load-more footer under the pager. A drag past the last item asks the listener for the
 * next page and shows the spinner; reset() hides it again and showNoMore() says the feed has ended.
 */
public class StateView extends FrameLayout {
    public static final int STATE_NONE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_NO_MORE = 2;

    public boolean loadMoreEnabled = true;
    private ViewPager viewPager;
    public SwipeRefreshLayout refreshLayout;
    public FeedRefreshCallback onLoadMoreListener;
    public int state = STATE_NONE;

    private final ProgressBar progressBar;
    private final TextView noMoreText;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        noMoreText = new TextView(context);
        noMoreText.setText(R.string.feed_no_more);
        addView(noMoreText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Applies STATE_NONE at construction, so both children start hidden.
        show();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int scrollState) {
                // Reacting to SCROLL_STATE_DRAGGING makes the request fire when the finger starts
                // moving, before any page settles.
                if (scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                    onDragStarted();
                }
            }
        });
    }

    /** A drag that starts on the last item asks for more, unless a refresh or a load is under way. */
    void onDragStarted() {
        // Only STATE_NONE can start a load, so a drag during loading or after no-more does nothing
        // until reset.
        if (!loadMoreEnabled || state != STATE_NONE || viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        // Example: an adapter with 10 items asks only from item 9. An empty adapter gives -1,
        // which no current item matches.
        if (viewPager.getCurrentItem() != viewPager.getAdapter().getCount() - 1) {
            return;
        }
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            return;
        }
        // The state is set before the listener runs, so a listener that calls reset or showNoMore
        // right away is not overwritten.
        state = STATE_LOADING;
        show();
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onRefresh();
        }
    }

    /** The listener found nothing more to load: the footer ends on the no-more hint. */
    public void refresh() {
        showNoMore();
    }

    public void reset() {
        // Returning to STATE_NONE lets the next drag on the last item ask again.
        state = STATE_NONE;
        show();
    }

    public void showNoMore() {
        // No-more holds until reset; drags are ignored meanwhile.
        state = STATE_NO_MORE;
        show();
    }

    private void show() {
        // STATE_NONE hides both children.
        progressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        noMoreText.setVisibility(state == STATE_NO_MORE ? View.VISIBLE : View.GONE);
    }
}
