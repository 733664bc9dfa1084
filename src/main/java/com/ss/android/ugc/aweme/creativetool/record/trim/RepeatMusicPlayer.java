/*
 * The player is built on a background thread and first started on the UI thread. After that, two
 * main-looper handlers drive it: seekHandler runs the delayed jump back to the stored position,
 * and progressHandler re-posts progressRunnable to report the current position. seekAndPlay is the
 * one method that restarts both, while pause and onDestroy clear them. A null mediaPlayer means
 * the player is not yet created, failed to create or was released, and every method that uses it
 * checks for that.
 */
package com.ss.android.ugc.aweme.creativetool.record.trim;

import app.core.BaseActivity;

import bolts.Task;

import common.ProgressListener;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.bytedance.bpea.transmit.delegate.HandlerDelegate;

/**
 * Loops audio from a path: plays seekDelay ms from a position, then jumps back. Pauses on ON_PAUSE,
 * starts the loop again on ON_RESUME and releases on ON_DESTROY.
 */
public class RepeatMusicPlayer
    implements LifecycleObserver {
    public MediaPlayer mediaPlayer;
    public Handler seekHandler;
    public Runnable seekRunnable;
    public Handler progressHandler;
    public Runnable progressRunnable;
    /**
     * Loop start in milliseconds. It is kept even when no player exists, so resume can restart
     * from it.
     */
    public int position;
    /**
     * Length of each loop pass in milliseconds, used as the delay before jumping back.
     */
    public int seekDelay;
    /**
     * Set on ON_DESTROY so that a player which finishes creation afterwards is not started.
     */
    public boolean destroyed;
    public ProgressListener progressListener;

    public RepeatMusicPlayer(BaseActivity activity, String path, int seekDelay) {

        seekHandler = new HandlerDelegate(Looper.getMainLooper());
        progressHandler = new HandlerDelegate(Looper.getMainLooper());
        // Reports the playback position on every main-loop pass while playing.
        this.progressRunnable = new Runnable() {
            @Override
            public final void run() {
                MediaPlayer mediaPlayer = RepeatMusicPlayer.this.mediaPlayer;
                if (mediaPlayer != null) {
                    if (RepeatMusicPlayer.this.mediaPlayer.isPlaying()) {
                        int position = RepeatMusicPlayer.this.mediaPlayer.getCurrentPosition();
                        // Reporting and re-posting stop as soon as playback pauses or the position
                        // passes the duration; seekAndPlay posts the runnable again.
                        if (position <= RepeatMusicPlayer.this.mediaPlayer.getDuration()) {
                            if (RepeatMusicPlayer.this.progressListener != null) {
                                RepeatMusicPlayer.this.progressListener.onProgress(position);
                            }
                            RepeatMusicPlayer.this.progressHandler.post(this);
                        }
                    }
                }
            }
        };
        this.seekDelay = seekDelay;
        // The observer is registered before creation starts, so lifecycle events can arrive while
        // the player is still null.
        activity.getLifecycle().addObserver(this);
        final Uri uri = Uri.parse(path);
        // MediaPlayer.create prepares the source synchronously, so it runs off the UI thread. The
        // continuation then starts playback from 0 on the UI thread.
        Task.call(
                        () -> createPlayer(activity, uri),
                        Task.BACKGROUND_EXECUTOR,
                        null)
                .continueWith(
                        task -> {
                            MediaPlayer mediaPlayer = RepeatMusicPlayer.this.mediaPlayer;
                            // Skips starting if creation failed or the activity was destroyed in
                            // the meantime.
                            if (mediaPlayer != null && !RepeatMusicPlayer.this.destroyed) {
                                task = Task.call(
                                        () -> {
                                            seekAndPlay(0);
                                            return null;
                                        },
                                        Task.UI_THREAD_EXECUTOR,
                                        null);
                            }
                            return task;
                        },
                        Task.UI_THREAD_EXECUTOR,
                        null);
    }

    private Object createPlayer(Context context, Uri uri) {
        // MediaPlayer.create returns null when the source cannot be opened, which leaves the
        // player unset.
        this.mediaPlayer = MediaPlayer.create(context, uri);
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.mediaPlayer.setDisplay(null);
            this.mediaPlayer.setOnCompletionListener(new RepeatMusicPlayer$3(this));
        }
        return null;
    }

    private Runnable createSeekRunnable(final int position) {
        return new RepeatMusicPlayer$2(this, position);
    }

    public final void release() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                this.mediaPlayer.pause();
            }
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            // The runnables and listeners check this null field to stop working with the player.
            this.mediaPlayer = null;
        }
        // Only the progress callbacks are cleared here; onDestroy also clears the seek callbacks.
        progressHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Stores position even when there is no player. Example: position 5000 and seekDelay 3000 play 5000 to 8000,
     * then jump back to 5000 until another call.
     */
    public final void seekAndPlay(int position) {
        this.position = position;
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        // The previous pending jump is cancelled, so only one loop timer is live at a time.
        Runnable runnable = this.seekRunnable;
        if (runnable != null) {
            seekHandler.removeCallbacks(runnable);
        }
        this.seekRunnable = createSeekRunnable(position);
        mediaPlayer.seekTo(position);
        seekHandler.postDelayed(this.seekRunnable, (long) seekDelay);
        mediaPlayer.start();
        Runnable pendingProgress = this.progressRunnable;
        if (pendingProgress != null) {
            progressHandler.removeCallbacks(pendingProgress);
        }
        progressHandler.post(progressRunnable);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        destroyed = true;
        seekHandler.removeCallbacksAndMessages(null);
        progressHandler.removeCallbacksAndMessages(null);
        release();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        // Clearing both handlers stops the loop timer and the progress reports; resume rebuilds
        // them through seekAndPlay.
        seekHandler.removeCallbacksAndMessages(null);
        progressHandler.removeCallbacksAndMessages(null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        // Restarts only when a player exists and is idle. Playback resumes at the stored loop
        // position, not at the point where it paused.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            seekAndPlay(position);
        }
    }
}
