package app.core;

import android.view.View;

/**
 * The follow button on the video cell's author avatar (AuthorAvatarViewHolder's R.id.dha): without
 * login the follow is kept in the local cache of interacted users (as the profile's follow button
 * does), and the avatar's follow state is shown again.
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
        if (owner.currentAweme == null) {
            return;
        }
        UnloginUserHelper.recordUnloginUser(owner.currentAweme.author);
        owner.updateFollowState();
    }
}
