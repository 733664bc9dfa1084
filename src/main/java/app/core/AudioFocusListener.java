/*
 * Turns each system audio focus change into a message (what 3) for the focus worker thread; the
 * message object says whether focus is held.
 */
package app.core;

import android.media.AudioManager;
import android.os.Message;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final FeedStateHolder worker;

    @Override
    public final void onAudioFocusChange(int focusChange) {
        Message obtain = Message.obtain();
        obtain.what = 3;
        boolean hasFocus = true;
        // Only changes 1 through 4 count as holding focus. Zero, negative and larger values all
        // give false.
        if (!(focusChange == 1 || focusChange == 2 || focusChange == 3 || focusChange == 4)) {
            hasFocus = false;
        }
        obtain.obj = Boolean.valueOf(hasFocus);
        // focusHandler must already exist when this runs; AudioFocusManager.requestFocus creates
        // it on first use.
        this.worker.focusHandler.sendMessage(obtain);
    }

    public AudioFocusListener(FeedStateHolder feedStateHolder) {
        this.worker = feedStateHolder;
    }
}
