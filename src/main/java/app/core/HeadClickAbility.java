/*
 * The wrapped fragment is fixed at construction, and every call works on its fields and its
 * openOtherProfile directly.
 */
package app.core;

import androidx.viewpager.widget.ViewPager;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.talnenia.musically.go.feed.detail.FeedDetailRootFragment;

/**
 * The detail root's ability that opens an item's author profile (as the home root's FeedNavigator
 * does): the source is kept for the profile's enter event, the profile is bound to the item and the
 * pager slides to it. False for a null item or without a pager.
 */
public final class HeadClickAbility implements HeadClickPlugin {
    public final FeedDetailRootFragment fragment;

    public HeadClickAbility(FeedDetailRootFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean openFeedPage(Aweme aweme, String source) {
        if (aweme == null) {
            return false;
        }
        // Stored before the profile is opened, so the source is already set once openOtherProfile
        // runs.
        fragment.pendingSwitchSource = source;
        fragment.openOtherProfile(aweme);
        ViewPager pager = fragment.viewPager;
        // Without a pager the profile is already bound and the source kept, yet false comes back,
        // the same answer as for a null item.
        if (pager == null) {
            return false;
        }
        // True makes the pager animate the slide instead of jumping to it.
        pager.setCurrentItem(1, true);
        return true;
    }
}
