/*
 * Toggles playback on a tap: it pauses when the controller from playerProvider reports a playing
 * PlayerState, and otherwise resumes.
 */
package app.core;

import android.view.View;

public final class PlayToggleClickListener implements View.OnClickListener {

  public final FeedCoverHolder owner;

  public PlayToggleClickListener(FeedCoverHolder feedCoverHolder) {
    owner = feedCoverHolder;
  }

  @Override
  public final void onClick(View view) {

    FeedFragmentController provider = (FeedFragmentController) owner.playerProvider.getValue();
    if (provider != null) {
      PlayerState player = provider.getPlayerState();
      if (player != null && player.isPlaying()) {
        // has a player, pause the player
        FeedFragmentController pauseController = (FeedFragmentController) owner.playerProvider.getValue();
        if (pauseController != null) {
          pauseController.pause();
        }

        return;
      }
    }
    FeedFragmentController resumeController = (FeedFragmentController) owner.playerProvider.getValue();
    if (resumeController != null) {
      resumeController.resume();
    }
  }
}
