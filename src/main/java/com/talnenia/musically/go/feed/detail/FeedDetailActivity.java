/*
 * Hosts one root fragment in its container and turns the back press into either a page change or a
 * result for the caller. A fresh creation builds the root's arguments from the launch intent,
 * while a restored one relies on the fragment manager. On back, if the root's pager shows its
 * second page, the press only logs the profile exit and returns to page 0. Otherwise the current
 * item's id, pager position and exit method go into an OK result and the activity finishes.
 */
package com.talnenia.musically.go.feed.detail;

import app.core.BaseActivity;
import app.core.ProfileEventLogger;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import common.FeedViewPager;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.ss.android.minilite.ugc.base.foundation.fragment.BaseFragment;
import com.ss.android.ugc.aweme.main.IntentWrapper;
import com.ss.android.ugc.aweme.minilite.feed.FeedFragment;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileFragment;
import com.tiktok.lite.go.R;

public final class FeedDetailActivity extends BaseActivity {
    @Override
    public final void onBackPressed() {
        // The root is looked up by container id; a missing fragment or one of another type leaves
        // it null, so back goes straight to the result path.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.dpt);
        FeedDetailRootFragment feedDetailRootFragment = null;
        if (fragment instanceof FeedDetailRootFragment) {
            feedDetailRootFragment = (FeedDetailRootFragment) fragment;
        }
        if (feedDetailRootFragment != null) {
            ViewPager viewPager = feedDetailRootFragment.viewPager;
            // Page 1 is the profile page, and backing out of it stays inside this activity.
            if (viewPager != null && viewPager.getCurrentItem() == 1) {
                feedDetailRootFragment.backFromProfile = true;
                OtherProfileFragment otherProfileFragment = feedDetailRootFragment.otherProfileFragment;
                if (otherProfileFragment != null) {
                    // A set exitLogged is cleared without logging; an unset one triggers the exit
                    // log and ends up set.
                    boolean wasLogged = otherProfileFragment.exitLogged;
                    otherProfileFragment.exitLogged = false;
                    if (!wasLogged && !otherProfileFragment.exitLogged) {
                        ProfileEventLogger.logProfileExit("click_sys_back_icon");
                        otherProfileFragment.exitLogged = true;
                    }
                }
                viewPager.setCurrentItem(0, true);
                return;
            }
        }
        Intent intent = new IntentWrapper();
        intent.putExtra("extra_is_posts_tab", getIntent().getBooleanExtra("extra_is_posts_tab", true));
        String exitAid = null;
        if (feedDetailRootFragment != null) {
            // Reading the lazy value creates the detail fragment if nothing has asked for it yet;
            // a feed with no current item leaves the id null.
            Aweme aweme = ((FeedFragment) feedDetailRootFragment.feedFragment.getValue()).getCurrentAweme();
            if (aweme != null) {
                exitAid = aweme.aid;
            }
        }
        intent.putExtra("extra_exit_aid", exitAid);
        FeedViewPager feedPager;
        int exitPosition;
        // Without a root fragment or a feed pager the position is -1.
        if (feedDetailRootFragment != null
                && (feedPager = ((FeedFragment) feedDetailRootFragment.feedFragment.getValue()).viewPager) != null) {
            exitPosition = feedPager.getCurrentPosition();
        } else {
            exitPosition = -1;
        }
        intent.putExtra("extra_exit_position", exitPosition);
        String exitMethod;
        if (feedDetailRootFragment == null
                || (exitMethod = ((BaseFragment) feedDetailRootFragment.feedFragment.getValue()).contextHolder.getMobData("extra_exit_method")) == null) {
            exitMethod = "";
        }
        // A missing or empty stored method falls back to the system-back label, so "" gives
        // "click_sys_back_icon" while any non-empty value passes through unchanged.
        intent.putExtra("extra_exit_method", exitMethod.length() != 0 ? exitMethod : "click_sys_back_icon");
        // setResult goes through the Helios API hook, which may intercept the call
        HeliosApiHook hook = new HeliosApiHook();
        Object[] args = {RESULT_OK, intent};
        ExtraInfo info = new ExtraInfo(false, "(ILandroid/content/Intent;)V",
                "dzBzEhgyVsbVVFggVQLKaysP5kKHCx9ZR+7C4S4fKvfWo9Xi0CudGfrwbxrdtZUsldxuPm2o/25AdA==");
        // When the hook reports an interception, setResult is skipped and postInvoke is told
        // false; otherwise the real call runs and postInvoke gets true. finish runs in both cases,
        // so an intercepted call leaves the activity's default result.
        if (hook.preInvoke(11071, "com/talnenia/musically/go/feed/detail/FeedDetailActivity", "setResult", this, args,
                "void", info).intercept) {
            hook.postInvoke(null, 11071, "com/talnenia/musically/go/feed/detail/FeedDetailActivity", "setResult",
                    this, args, info, false);
        } else {
            setResult(RESULT_OK, intent);
            hook.postInvoke(null, 11071, "com/talnenia/musically/go/feed/detail/FeedDetailActivity", "setResult",
                    this, args, info, true);
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ael);
        // Only a fresh start adds the root; after recreation the fragment manager restores it, and
        // adding another would stack a second root in the same container.
        if (bundle == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            FeedDetailRootFragment feedDetailRootFragment = new FeedDetailRootFragment();
            boolean fromOtherProfile = getIntent().getBooleanExtra("extra_from_other_profile", false);
            // A single-item launch wins over the other-profile flag: both set gives "deeplink",
            // only the profile flag gives "others_homepage", and neither gives "feed_detail".
            String pageType = getIntent().getBooleanExtra("extra_single_aweme", false) ? "deeplink" : fromOtherProfile ? "others_homepage" : "feed_detail";
            Bundle arguments = new Bundle();
            arguments.putString("page_type", pageType);
            arguments.putInt("arg_pull_type", 0);
            arguments.putInt("arg_initial_request_pull_type", 0);
            arguments.putInt("arg_initial_request_source", 1000);
            // The intent's extras are copied last, so any key they share with the defaults above,
            // such as page_type, replaces the default.
            arguments.putAll(getIntent().getExtras());
            feedDetailRootFragment.setArguments(arguments);
            transaction.replace(R.id.dpt, feedDetailRootFragment);
            // commitAllowingStateLoss lets the transaction run even after state has been saved, at
            // the risk of it being lost on a later restore.
            transaction.commitAllowingStateLoss();
        }
    }
}
