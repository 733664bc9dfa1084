/*
 * Handles the follow button on another user's profile. With mini-login caching on, a FOLLOW tap
 * records the user locally, logs a local follow event, flips the button to MESSAGE and starts an
 * install flow. A MESSAGE tap only starts that flow. With caching off, every tap starts the
 * homepage_follow flow. Each path ends by refreshing the header visibility.
 */
package app.core;

import android.view.View;

import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileFragment;

import org.json.JSONObject;

public final class FollowClickListener implements View.OnClickListener {
    public final OtherProfileFragment fragment;

    public FollowClickListener(OtherProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (MiniLoginConfig.isCacheEnabled()) {
                switch (fragment.followButtonState) {
                    case MESSAGE:
                        AnalyticsSession session = fragment.getPageService();
                        if (session != null) {
                            session.startInstall("click_profile_message", true);
                        }
                        fragment.updateHeaderVisibility();
                        return;
                    case FOLLOW:
                        UnloginUserHelper.recordUnloginUser(fragment.user);
                        AppLogV3Logger.logEvent("mini_login_local_follow", new JSONObject()
                                .put("is_mini", 1)
                                .put("local_cached", 1));
                        fragment.followButtonState = FollowButtonState.MESSAGE;
                        fragment.updateFollowButton();
                        // compareAndSet succeeds only while LocalFollowFlags.enabled is still
                        // false, so isFirst is true for the first local follow and false for every
                        // later one.
                        boolean isFirst = LocalFollowFlags.enabled.compareAndSet(false, true);
                        AnalyticsSession pageService = fragment.getPageService();
                        if (pageService != null) {
                            pageService.startInstall("follow_profile_cached", isFirst);
                        }
                        fragment.updateHeaderVisibility();
                        return;
                    default:
                        // Any state other than MESSAGE or FOLLOW throws.
                        throw new UnknownLazyModeException();
                }
            } else {
                AnalyticsSession session = fragment.getPageService();
                if (session != null) {
                    session.startInstall("homepage_follow", true);
                }
                fragment.updateHeaderVisibility();
            }
        } catch (Throwable thrown) {
            // Throwables leave the method unwrapped, including the checked JSONException that
            // JSONObject.put declares.
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions such as JSONException through unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
