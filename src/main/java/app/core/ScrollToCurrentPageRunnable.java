/*
 * Runnable that rebinds the fragment's scroll view to the pager's current page, using page 0 when
 * no pager exists.
 */
package app.core;

import androidx.viewpager.widget.ViewPager;

import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileFragment;

public final class ScrollToCurrentPageRunnable implements Runnable {
    public final OtherProfileFragment fragment;

    public ScrollToCurrentPageRunnable(OtherProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ViewPager pager = fragment.contentPager;
        int pageIndex = pager != null ? pager.getCurrentItem() : 0;
        fragment.bindScrollView(pageIndex);
    }
}
