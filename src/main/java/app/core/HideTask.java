/*
 * Hides the owner's hint view with GONE, then sets the owner's pendingHide to null.
 */
package app.core;

import android.view.View;

public final class HideTask implements Runnable {

  public final AuthorAvatarViewHolder owner;

  public HideTask(AuthorAvatarViewHolder avatarViewHolder) {
    this.owner = avatarViewHolder;
  }

  @Override
  public final void run() {
    owner.hintView.setVisibility(View.GONE);
    owner.pendingHide = null;
  }
}
