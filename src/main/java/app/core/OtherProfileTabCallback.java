/*
 * Handles a click on an Aweme at a given position in an other-profile tab. When the parent
 * fragment is a ChatHost, it gathers the tab user's userId and secUserId, text resolved by the
 * host and the posts-tab flag from the OtherProfileTabFragment, then asks the host to open the
 * feed detail with the Aweme's aid.
 */
package app.core;

import androidx.fragment.app.Fragment;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileTabFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class OtherProfileTabCallback extends Lambda<Unit> implements Function2<Aweme, Integer, Unit> {
    public final OtherProfileTabFragment fragment;

    public OtherProfileTabCallback(OtherProfileTabFragment otherProfileTabFragment) {
        super(2);
        this.fragment = otherProfileTabFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Aweme item, Integer boxedPosition) {
        Aweme aweme = item;
        int position = boxedPosition.intValue();
        Fragment parent = this.fragment.getParentFragment();
        // Without a ChatHost parent, a tab user or a userId, nothing is opened and Unit is
        // returned.
        if (parent instanceof ChatHost) {
            ChatHost host = (ChatHost) parent;
            OtherProfileTabFragment otherProfileTabFragment = this.fragment;
            UserId user = otherProfileTabFragment.tabUser;
            if (user != null) {
                String userId = user.userId;
                if (userId != null) {
                    String text = host.resolveText(userId, otherProfileTabFragment.isPostsTab());
                    UserId currentUser = this.fragment.tabUser;
                    // secUserId may be null and is forwarded as-is, whereas userId must be present
                    // for the call to happen.
                    String secUserId = currentUser != null ? currentUser.secUserId : null;
                    boolean postsTab = this.fragment.isPostsTab();
                    host.openFeedDetail(position, text, userId, secUserId, aweme.aid, postsTab);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
