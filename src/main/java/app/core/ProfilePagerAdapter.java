/*
 * Supplies two tabs to a ViewPager: page 0 is the profile's posts fragment and every other index
 * its likes fragment.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileFragment;

public final class ProfilePagerAdapter extends FragmentPagerAdapter {
    public final OtherProfileFragment profile;

    public ProfilePagerAdapter(OtherProfileFragment fragment, FragmentManager fm) {
        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page's fragment
        // is resumed.
        super(fm, 1);
        this.profile = fragment;
    }

    @Override
    public final Fragment getItem(int page) {
        if (page == 0) {
            return this.profile.getPostsTabFragment();
        }
        return this.profile.getLikesTabFragment();
    }

    @Override
    public final int getCount() {
        return 2;
    }
}
