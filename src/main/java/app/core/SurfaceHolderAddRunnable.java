/*
 * Runnable that passes the holder's SurfaceView to ViewUtils.prepare and then adds it to the
 * FrameLayout with the stored layout params.
 */
package app.core;

import android.widget.FrameLayout;

import com.ss.android.ugc.aweme.simkit.impl.player.SurfaceViewHolder;

public final class SurfaceHolderAddRunnable implements Runnable {
    public final FrameLayout container;
    public final FrameLayout.LayoutParams layoutParams;
    public final SurfaceViewHolder surfaceViewHolder;

    public SurfaceHolderAddRunnable(SurfaceViewHolder surfaceViewHolder, FrameLayout frameLayout, FrameLayout.LayoutParams layoutParams) {
        this.surfaceViewHolder = surfaceViewHolder;
        this.container = frameLayout;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void run() {
        // Unlike the TextureView counterpart, this does no null check and notifies the holder of
        // nothing; prepare always runs before addView.
        ViewUtils.prepare(this.surfaceViewHolder.surfaceView);
        this.container.addView(this.surfaceViewHolder.surfaceView, this.layoutParams);
    }
}
