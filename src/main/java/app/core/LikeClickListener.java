/*
 * Sends every click to the owner's onDiggClick with the tag click_like; the clicked view is not
 * used.
 */
package app.core;

import android.view.View;

public final class LikeClickListener implements View.OnClickListener {
  public final LikeButtonPresenter owner;

  public LikeClickListener(LikeButtonPresenter owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View clickedView) {
    owner.onDiggClick("click_like");
  }
}
