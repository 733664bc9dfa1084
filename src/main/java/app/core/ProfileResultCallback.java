/*
 * Handles the result of a profile detail screen. On RESULT_OK with data, it reads the exit
 * position, tab flag and exit method from the intent and logs the personal detail event. It then
 * scrolls the posts or likes tab fragment to that position, or stores the position as the tab's
 * page index when the list cannot show it yet.
 */
package app.core;

import androidx.activity.result.ActivityResultCallback;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileFragment;
import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileTabFragment;

public final class ProfileResultCallback implements ActivityResultCallback<ActivityResult> {
    public final OtherProfileFragment fragment;

    public ProfileResultCallback(OtherProfileFragment otherProfileFragment) {
        this.fragment = otherProfileFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult o) {
        ActivityResult activityResult = (ActivityResult) o;
        Intent data;
        // Any other result code, or a result without data, is ignored.
        if (activityResult.getResultCode() != Activity.RESULT_OK || (data = activityResult.getData()) == null) {
            return;
        }
        // -1 is the default when the extra is missing, and any negative position ends handling
        // without logging.
        int intExtra = data.getIntExtra("extra_exit_position", -1);
        if (intExtra >= 0) {
            // A missing tab flag defaults to true, which selects the posts tab.
            boolean booleanExtra = data.getBooleanExtra("extra_is_posts_tab", true);
            String exitMethod = data.getStringExtra("extra_exit_method");
            // A null or empty exit method is logged as click_sys_back_icon.
            if (exitMethod == null || exitMethod.length() == 0) {
                exitMethod = "click_sys_back_icon";
            }
            ProfileEventLogger.logEnterPersonalDetail(this.fragment.aweme, "others_homepage", exitMethod);
            if (booleanExtra) {
                OtherProfileTabFragment otherProfileTabFragmentGetPostsTabFragment = this.fragment.getPostsTabFragment();
                // Scrolls only when the recycler view exists and the adapter holds more items than
                // the position; e.g. position 12 with 10 items stores 12 as pageIndex instead.
                if (otherProfileTabFragmentGetPostsTabFragment.recyclerView != null && otherProfileTabFragmentGetPostsTabFragment.feedAdapter.getItemCount() > intExtra) {
                    otherProfileTabFragmentGetPostsTabFragment.smoothScrollToPosition(intExtra);
                    return;
                } else {
                    otherProfileTabFragmentGetPostsTabFragment.pageIndex = intExtra;
                    return;
                }
            }
            // Reached only when the flag is false; applies the same scroll-or-store handling to
            // the likes tab.
            OtherProfileTabFragment otherProfileTabFragmentGetLikesTabFragment = this.fragment.getLikesTabFragment();
            if (otherProfileTabFragmentGetLikesTabFragment.recyclerView != null && otherProfileTabFragmentGetLikesTabFragment.feedAdapter.getItemCount() > intExtra) {
                otherProfileTabFragmentGetLikesTabFragment.smoothScrollToPosition(intExtra);
            } else {
                otherProfileTabFragmentGetLikesTabFragment.pageIndex = intExtra;
            }
        }
    }
}
