/*
 * Click handler for a profile tab that loads the tab's user, and acts only while the fragment's
 * isParentReady() returns false. It needs a non-null tabUser with a userId. When the parent
 * fragment is a ChatHost, that host is handed the user. The fragment's feed for the userId is then
 * fetched or created, hasLoadedData is set, and the feed is refreshed with the userId and
 * secUserId, which may be null.
 */
package app.core;

import android.view.View;

import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileTabFragment;

public final class TabClickListener implements View.OnClickListener {
    public final OtherProfileTabFragment profileFragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (!this.profileFragment.isParentReady()) {
            OtherProfileTabFragment fragment = this.profileFragment;
            String secUserId = null;
            if (fragment.tabUser == null) {
                return;
            }
            String userId = fragment.tabUser.userId;
            if (userId == null) {
                return;
            }
            if (fragment.getParentFragment() instanceof ChatHost) {
                ChatHost chatHost = (ChatHost) fragment.getParentFragment();
                if (chatHost != null) {
                    chatHost.loadUser(this.profileFragment.tabUser);
                }
            }
            ProfileFeedPresenter feed = this.profileFragment.getOrCreateFeed(userId);
            // Without a feed nothing is loaded and hasLoadedData stays as it was.
            if (feed == null) {
                return;
            }
            // The flag is set before the refresh call starts.
            this.profileFragment.hasLoadedData = true;
            OtherProfileTabFragment fragmentAfterLoad = this.profileFragment;
            if (fragmentAfterLoad.tabUser != null) {
                secUserId = fragmentAfterLoad.tabUser.secUserId;
            }
            feed.refresh(1, userId, secUserId);
        }
    }

    public TabClickListener(OtherProfileTabFragment profileFragment) {
        this.profileFragment = profileFragment;
    }
}
