/*
 * Runs deferred player work when a surface becomes ready, and releases the player when a playing
 * SurfaceViewHolder loses its surface. Both decisions depend on the holder reporting isPlaying.
 * Release also depends on two PlayerFeatureFlags values.
 */
package app.core;

import com.ss.android.ugc.aweme.simkit.impl.player.SurfaceViewHolder;

public final class SurfaceCallbackHandler implements SurfaceLifecycleCallback {

    public final PlayerSurfaceController state;

    public final PlayerView surfaceHolder;

    public SurfaceCallbackHandler(PlayerSurfaceController state, PlayerView surfaceHolder) {
        this.state = state;
        this.surfaceHolder = surfaceHolder;
    }

    @Override
    public void onReady() {
        new StringBuilder().append(surfaceHolder).append(", ").append(surfaceHolder.getSurface());
        // Deferred work runs only while the holder is playing. Otherwise the tasks stay queued for
        // a later onReady.
        if(surfaceHolder.isPlaying()) {
            PlayWithSurfaceTask pendingTask = state.pendingTask;
            if(pendingTask != null) {
                // The play task runs before the resume task. Each task's field is cleared after it
                // runs, so it executes at most once.
                pendingTask.run();
                state.pendingTask = null;
            }

            ResumeSurfaceTask resumeTask = state.resumeTask;
            if(resumeTask != null) {
                resumeTask.run();
                state.resumeTask = null;
            }
        }
    }

    @Override
    public void onRelease() {
        new StringBuilder().append(surfaceHolder).append(", ").append(surfaceHolder.getSurface());
        // Only a SurfaceViewHolder can trigger a release here, and only while it is playing.
        if((surfaceHolder instanceof SurfaceViewHolder) && surfaceHolder.isPlaying()) {
            Boolean value = (Boolean) PlayerFeatureFlags.surfaceViewReleaseEnabled.getValue();
            // Release needs surfaceViewReleaseEnabled to be true and surfaceViewKeepPlayer to be
            // false. Unboxing throws if either flag value is null.
            if(value && !(Boolean) PlayerFeatureFlags.surfaceViewKeepPlayer.getValue()) {
                state.host.releasePlayer(null, true);
            }
        }
    }
}
