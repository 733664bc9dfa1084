/*
 * Keeps a FeedDetailRootFragment's page index in step with its ViewPager, where page 0 is the feed
 * and page 1 the author's profile. Arriving on page 0 may log a profile exit and resumes the feed
 * controller. Arriving on any other page reports a profile enter event and pauses the feed
 * controller. Scroll-state changes decide when a drag that starts on the feed opens the other
 * profile.
 */
package app.core;

import androidx.viewpager.widget.ViewPager;

import com.ss.android.minilite.ugc.base.foundation.fragment.BaseFragment;
import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileFragment;
import com.talnenia.musically.go.feed.detail.FeedDetailRootFragment;

/**
 * Следит за переключением страниц между лентой и профилем автора.
 */
public final class FeedPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    /**
     * Set back to true at each idle state and cleared by any other state. This limits
     * openOtherProfile to one call per drag gesture.
     */
    public boolean autoSwitchPending = true;
    public final FeedDetailRootFragment fragment;


    public FeedPageChangeListener(FeedDetailRootFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        FeedDetailRootFragment feedFragment = this.fragment;
        // The old index is read before it is overwritten, so the 1 to 0 transition can be
        // detected.
        int previousPage = feedFragment.pageIndex;
        feedFragment.pageIndex = position;

        FeedFragmentController feedController = (FeedFragmentController) BaseFragment
                .findAbility(feedFragment, FeedFragmentController.class);

        if (position == 0) {
            if (previousPage == 1) {
                FeedDetailRootFragment feedFrag = this.fragment;
                // When backFromProfile is set, the slide_right exit log is skipped. The flag is
                // cleared below on every arrival at page 0.
                if (!feedFrag.backFromProfile) {
                    OtherProfileFragment profileFrag = feedFrag.otherProfileFragment;
                    // exitLogged makes the exit event fire at most once per profile fragment.
                    if (profileFrag != null && !profileFrag.exitLogged) {
                        ProfileEventLogger.logProfileExit("slide_right");
                        profileFrag.exitLogged = true;
                    }
                }
            }

            feedFragment.backFromProfile = false;

            if (feedController != null) {
                feedController.resume();
            }
        } else {
            // The pending source is used once and then cleared, so a later swipe with no source
            // set reports slide_left.
            String slideSource = feedFragment.pendingSwitchSource;
            if (slideSource == null) {
                slideSource = "slide_left";
            }
            feedFragment.pendingSwitchSource = null;

            OtherProfileFragment profileFragment = feedFragment.otherProfileFragment;
            if (profileFragment != null) {
                profileFragment.reportEnterEvent(slideSource);
            }

            if (feedController != null) {
                feedController.pause();
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int scrollState) {
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            this.autoSwitchPending = true;
        } else {
            // SETTLING (state 2) clears the flag without opening the profile.
            if (scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                FeedDetailRootFragment feedFragment = this.fragment;
                // Only the first state-1 change while on page 0 calls openOtherProfile.
                if (feedFragment.pageIndex == 0 && this.autoSwitchPending) {
                    feedFragment.openOtherProfile(null);
                }
            }
            // For example, dragging from page 0 calls openOtherProfile and sets the flag false.
            // The following SETTLING does nothing, and IDLE re-arms the flag.
            this.autoSwitchPending = false;
        }
    }
}
