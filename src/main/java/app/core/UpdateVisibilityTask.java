package app.core;

import android.view.View;

public final class UpdateVisibilityTask implements Runnable {
  public final FeedDescriptionHolder owner;

  public UpdateVisibilityTask(FeedDescriptionHolder feedFacets) {
    this.owner = feedFacets;
  }

  @Override
  public final void run() {
    // Before layout the line count is 0, which hides the expand view.
    owner.getToggleView().setVisibility(owner.getDescriptionView().getLineCount() > 1 ? View.VISIBLE : View.GONE);
    owner.ellipsizeDescription();
  }
}
