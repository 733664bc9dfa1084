/*
 * Changes only the in-memory User object; no request is sent from here.
 */
package common;

import com.ss.android.ugc.aweme.minilite.profile.model.User;

/**
 * Sets a user's follow state on the device (after a follow request, or to undo one that failed).
 */
public final class FollowStateUpdater {
    private FollowStateUpdater() {
    }

    public static void update(User user, boolean following, String enterFrom) {
        // true stores 1, false stores 0.
        user.followStatus = following ? 1 : 0;
    }
}
