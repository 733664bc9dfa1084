/*
 * At construction, finds the music disc view inside the binder-created view and attaches a
 * MusicCdClickListener that holds this holder.
 */
package app.core;

import android.view.View;

import com.tiktok.lite.go.R;

/**
 * The music disc of the video cell's side list section (R.id.dqz): a click on it goes to
 * MusicCdClickListener ("music_cd").
 */
public final class MusicHolder extends FeedItemViewListener {
    public final View musicView;

    public MusicHolder(ViewBinder binder) {
        super(binder);
        this.musicView = binder.createView().findViewById(R.id.feed_music_cd);
        this.musicView.setOnClickListener(new MusicCdClickListener(this));
    }
}
