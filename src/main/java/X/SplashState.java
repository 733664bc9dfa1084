/*
 * clear sets both fields to null, so neither the holder nor the view is kept after the hand-over.
 */
package X;

import android.view.View;

/**
 * Hand-over to the splash ad screen: the ad view to show and the holder told which screen shows
 * it. The screen reads both when it is created and clears them.
 */
public final class SplashState {
    public View view;
    public SplashActivityHolder holder;

    public void clear() {
        view = null;
        holder = null;
    }
}
