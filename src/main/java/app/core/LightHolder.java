/*
 * Looks up the light view once in the constructor; if createView's view lacks
 * R.id.feed_music_light, findViewById gives null and setting the listener throws
 * NullPointerException.
 */
package app.core;

import android.view.View;

import com.tiktok.lite.go.R;

/**
 * The music light of the video cell's toolbar section (R.id.djl): a click on it goes to
 * MusicLightClickListener ("music_light").
 */
public final class LightHolder extends FeedItemViewListener {
    public final View lightView;

    public LightHolder(ViewBinder binder) {
        super(binder);
        this.lightView = binder.createView().findViewById(R.id.feed_music_light);
        this.lightView.setOnClickListener(new MusicLightClickListener(this));
    }
}
