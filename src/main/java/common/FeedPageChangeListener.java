/*
 * Forwards pager selections to the feed page, so the page's position follows the pager.
 */
package common;

import androidx.viewpager.widget.ViewPager;

import com.ss.android.ugc.aweme.minilite.feed.FeedFragment;

/**
 * The feed pager's page listener: a newly selected page is selected in the feed page.
 */
public final class FeedPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final FeedFragment fragment;

    public FeedPageChangeListener(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // Only selection is handled here; scroll and state events fall through to the empty
        // defaults of SimpleOnPageChangeListener.
        fragment.scrollToPosition(position);
    }
}
