/*
 * When the track plays to its end, playback restarts from 0 on the UI thread. This also resets the
 * owner's stored loop position to 0.
 */
package com.ss.android.ugc.aweme.creativetool.record.trim;

import bolts.Task;

import android.media.MediaPlayer;

public final class RepeatMusicPlayer$3 implements MediaPlayer.OnCompletionListener {
    public RepeatMusicPlayer owner;

    public RepeatMusicPlayer$3(RepeatMusicPlayer owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Task.call(
                () -> {
                    // Skipped if the player was released before the task ran.
                    if (owner.mediaPlayer != null) {
                        owner.seekAndPlay(0);
                    }
                    return null;
                },
                Task.UI_THREAD_EXECUTOR,
                null);
    }
}
