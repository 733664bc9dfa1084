/*
 * Tracks the home pager's selected page in MainRootFragment and switches work between page 0 and
 * the profile page. Selecting page 0 logs a one-time profile exit when arriving from page 1,
 * resumes the feed controller and records a back-press event. Selecting any other page builds an
 * enter-profile event, reports entry to the profile, pauses the feed and shows the overlay.
 * Scroll-state changes toggle the pager's touch blocking, and a drag that begins while page 0 is
 * settled asks the root to prepare the profile.
 */
package app.core;

import androidx.viewpager.widget.ViewPager;
import androidx.fragment.app.FragmentActivity;

import com.ss.android.minilite.ugc.base.foundation.fragment.BaseFragment;
import com.ss.android.ugc.aweme.minilite.homepage.MainRootFragment;
import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileFragment;

public final class HomeSwipeListener extends ViewPager.SimpleOnPageChangeListener {
    public final MainRootFragment fragment;
    public final FirstPageSwipeViewPager tabState;
    /**
     * Starts true and is set true again when the pager goes idle; any other state clears it, so
     * only the first drag after settling calls showProfile.
     */
    public boolean settled = true;

    public HomeSwipeListener(MainRootFragment fragment, FirstPageSwipeViewPager tabState) {
        this.fragment = fragment;
        this.tabState = tabState;
    }

    @Override
    public final void onPageSelected(int position) {
        MainRootFragment root = this.fragment;
        int previous = root.pendingTabIndex;
        // The index is updated before anything else, so later scroll-state callbacks already see
        // the newly selected page.
        root.pendingTabIndex = position;
        FeedFragmentController feedController =
                (FeedFragmentController) BaseFragment.findAbility(root, FeedFragmentController.class);
        if (position == 0) {
            // When pendingFlag is set, it suppresses the exit log for one return to page 0, and it
            // is cleared below in either case.
            if (previous == 1 && !root.pendingFlag) {
                OtherProfileFragment profile = root.profileFragment;
                if (profile != null && !profile.exitLogged) {
                    ProfileEventLogger.logProfileExit("slide_right");
                    // exitLogged keeps the slide_right exit from being logged twice for the same
                    // profile fragment.
                    profile.exitLogged = true;
                }
            }
            root.pendingFlag = false;
            if (feedController != null) {
                feedController.resume();
            }
            FragmentActivity activity = root.getActivity();
            if (activity == null) {
                return;
            }
            ShortcutTracker.track(activity, "others_homepage", "back_press", "", null);
            return;
        }
        // A pending tab label overrides the default slide_left method and is cleared right away,
        // so it applies to one selection only.
        String label = root.pendingTab;
        if (label == null) {
            label = "slide_left";
        }
        root.pendingTab = null;
        FeedDiggEvent feedEvent = FeedDiggEvent.ENTER_OTHER_PROFILE;
        TaskRetryInfo request = new TaskRetryInfo();
        String mobData = root.contextHolder.getMobData("enter_from");
        // An empty enter_from value falls back to homepage_hot.
        if (mobData.length() == 0) {
            mobData = "homepage_hot";
        }
        request.enterFrom = mobData;
        request.enterMethod = label;
        // The enter-profile event is posted only while the runtime module is not enabled.
        if (!ModuleInstallGate.isRuntimeEnabled()) {
            ModuleInstallManager.postCallback(feedEvent, request);
        }
        OtherProfileFragment profile = root.profileFragment;
        if (profile != null) {
            profile.reportEnterEvent(label);
        }
        if (feedController != null) {
            feedController.pause();
        }
        root.showOverlay();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        FirstPageSwipeViewPager pager = this.tabState;
        if (pager != null) {
            // State 2 is ViewPager's settling state, so touches are blocked only while the pager
            // animates to a page.
            pager.blockTouchWhenSettling = state == 2;
        }
        if (state == 0) {
            this.settled = true;
            return;
        }
        // State 1 is dragging, and state 0 (idle) has already returned above.
        if (state == 1) {
            MainRootFragment root = this.fragment;
            // a drag starting from the feed page prepares the profile page
            if (root.pendingTabIndex == 0 && this.settled) {
                root.showProfile(null);
            }
        }
        this.settled = false;
    }
}
