/*
 * Handles a head click by showing the clicked item's profile in the root fragment, then sliding
 * the root pager to its second page.
 */
package app.core;

import androidx.viewpager.widget.ViewPager;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.minilite.homepage.MainRootFragment;

public final class FeedNavigator implements HeadClickPlugin {
    public final MainRootFragment fragment;

    public FeedNavigator(MainRootFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean openFeedPage(Aweme aweme, String source) {
        // A null item changes nothing and reports false.
        if (aweme == null) {
            return false;
        }
        MainRootFragment root = fragment;
        // The source is set before showProfile runs, so it is already in place during that call.
        root.pendingTab = source;
        root.showProfile(aweme);
        ViewPager pager = fragment.viewPager;
        // Without a pager the profile is still shown, yet false is returned.
        if (pager == null) {
            return false;
        }
        // Index 1 is the second page, and the move is animated.
        pager.setCurrentItem(1, true);
        return true;
    }
}
