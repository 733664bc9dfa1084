/*
 * Click listener for the avatar's follow control. It reads the session component through the
 * owner's feed controller, then takes one of two paths chosen by MiniLoginConfig.isCacheEnabled();
 * only the cached path needs owner.currentAweme to be set.
 */
package app.core;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The follow button on the video cell's author avatar (AuthorAvatarViewHolder's R.id.dha), with the
 * branches of the profile's follow button (FollowClickListener): with the local cache on, the author
 * is kept in the cache of interacted users, the avatar's follow state is shown again and the install
 * guide starts as after a cached follow; otherwise the install guide starts for "homepage_follow".
 */
public final class AvatarFollowClickListener implements View.OnClickListener {
    public final AuthorAvatarViewHolder owner;
    public final ViewBinder binder;

    public AvatarFollowClickListener(AuthorAvatarViewHolder owner, ViewBinder binder) {
        this.owner = owner;
        this.binder = binder;
    }

    @Override
    public final void onClick(View view) {
        // This is looked up on every click and may be null; the install calls are skipped then,
        // but the cached path still records the user and logs the event.
        AnalyticsSession session = owner.feedController.host.context.getComponent(AnalyticsSession.class);
        if (!MiniLoginConfig.isCacheEnabled()) {
            if (session != null) {
                session.startInstall("homepage_follow", true);
            }
            return;
        }
        // With no bound item there is no author to record, so the click does nothing at all, not
        // even starting the install flow.
        if (owner.currentAweme == null) {
            return;
        }
        UnloginUserHelper.recordUnloginUser(owner.currentAweme.author);
        try {
            AppLogV3Logger.logEvent("mini_login_local_follow", new JSONObject().put("is_mini", 1).put("local_cached", 1));
        } catch (JSONException e) {
            // With a literal key and int values these puts do not throw; the rethrow only turns
            // the checked exception into an unchecked one.
            throw new IllegalStateException(e);
        }
        owner.updateFollowState();
        // isFirst is true only for the call that flips the flag from false.
        boolean isFirst = LocalFollowFlags.enabled.compareAndSet(false, true);
        if (session != null) {
            session.startInstall("follow_profile_cached", isFirst);
        }
    }
}
