/*
 * Runs one step of the loop after the owner's seek delay. It pauses any playback and restarts from
 * the stored position, which schedules the next step.
 */
package com.ss.android.ugc.aweme.creativetool.record.trim;

public final class RepeatMusicPlayer$2 implements Runnable {
    public RepeatMusicPlayer owner;
    public int position;

    public RepeatMusicPlayer$2(RepeatMusicPlayer owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        // Does nothing once the player has been released.
        if (owner.mediaPlayer == null) {
            return;
        }
        if (owner.mediaPlayer.isPlaying()) {
            owner.mediaPlayer.pause();
        }
        owner.seekAndPlay(position);
    }
}
