/*
 * Handles a tap on the avatar head. On others-homepage posts it records extra_exit_method as
 * click_head in the host activity's mob data and then goes back; otherwise it asks the
 * HeadClickPlugin component to open the feed page for currentAweme.
 */
package app.core;

import android.view.View;

public final class HeadClickListener implements View.OnClickListener {

  public final AuthorAvatarViewHolder owner;
  public final ViewBinder page;

  public HeadClickListener(AuthorAvatarViewHolder avatarHolder, ViewBinder holder) {
    this.owner = avatarHolder;
    this.page = holder;
  }

  @Override
  public final void onClick(View view) {
    if (owner.isOthersHomepagePosts()) {
      BaseActivity hostActivity = page.host.context.getActivity();
      if (hostActivity != null) {
        BaseComponentContext mobDataStore = hostActivity.components;
        if (mobDataStore != null) {
          mobDataStore.putMobData("extra_exit_method", "click_head");
        }
      }

      // The activity is fetched again and null-checked, so the back press is skipped when no
      // activity is present.
      BaseActivity exitHost = page.host.context.getActivity();
      if (exitHost != null) {
        exitHost.onBackPressed();
      }

      return;
    }

    HeadClickPlugin headClickPlugin =
        owner.feedController.host.context.getComponent(HeadClickPlugin.class);
    if (headClickPlugin != null) {
      headClickPlugin.openFeedPage(owner.currentAweme, "click_head");
    }
  }
}
