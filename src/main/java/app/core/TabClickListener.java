package app.core;

import android.view.View;

import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileTabFragment;

/**
 * Click handler for the profile tab. It does nothing once the parent fragment reports it is ready.
 */
public final class TabClickListener implements View.OnClickListener {
    public final OtherProfileTabFragment profileFragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        OtherProfileTabFragment otherProfileTabFragment = this.profileFragment;
        if (!otherProfileTabFragment.isParentReady()) {
            OtherProfileTabFragment otherProfileTabFragment2 = this.profileFragment;
            String str = null;
            // Returns with nothing changed when there is no tab user, no user id, or no feed.
            if (otherProfileTabFragment2.tabUser == null) {
                return;
            }
            String str2 = otherProfileTabFragment2.tabUser.userId;
            if (str2 == null) {
                return;
            }
            // The tab's user is handed to the parent only when the parent is a ChatHost.
            if (otherProfileTabFragment2.getParentFragment() instanceof ChatHost) {
                ChatHost chatHost = (ChatHost) otherProfileTabFragment2.getParentFragment();
                if (chatHost != null) {
                    chatHost.loadUser(this.profileFragment.tabUser);
                }
            }
            FeedPresenter2 feed = this.profileFragment.getOrCreateFeed(str2);
            if (feed == null) {
                return;
            }
            // The data is marked as loaded only after a feed was obtained, and before the refresh
            // is requested.
            this.profileFragment.hasLoadedData = true;
            OtherProfileTabFragment otherProfileTabFragment3 = this.profileFragment;
            if (otherProfileTabFragment3.tabUser != null) {
                // secUserId stays null if tabUser has become null since the earlier check.
                str = otherProfileTabFragment3.tabUser.secUserId;
            }
            feed.refresh(1, str2, str);
        }
    }

    public TabClickListener(OtherProfileTabFragment otherProfileTabFragment) {
        this.profileFragment = otherProfileTabFragment;
    }
}
