/*
 * Receives either the new follow status or the exception, each through its own method.
 */
package common;

import com.ss.android.ugc.aweme.profile.model.FollowStatus;

/**
 * Hears how a follow request ended: the new follow status, or the error it failed with.
 */
public interface FollowCallback {
    void handleError(Exception e);

    void onFollowStatusChanged(FollowStatus followStatus);
}
