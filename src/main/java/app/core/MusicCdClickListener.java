/*
 * On a tap, fetches the AnalyticsSession component from the owner's host context and calls
 * startInstall("music_cd", true); if the component is absent, nothing happens.
 */
package app.core;

import android.view.View;

public final class MusicCdClickListener implements View.OnClickListener {

  public final MusicHolder owner;

  public MusicCdClickListener(MusicHolder musicHolder) {
    this.owner = musicHolder;
  }

  @Override
  public final void onClick(View view) {
    AnalyticsSession analyticsSession =
        owner.feedController.host.context.getComponent(AnalyticsSession.class);
    if (analyticsSession != null) {
      analyticsSession.startInstall("music_cd", true);
    }
  }
}
