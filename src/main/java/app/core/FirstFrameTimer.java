/*
 * Measures the time from the first play-parameter application after a resume to the first
 * displayed frame. onResume arms the timer. applyPlayParams starts the clock only when armed and
 * always disarms. onFrameDisplayed records the elapsed time once per start. onRelease stops
 * everything. configureEngine adds a FirstFrameListener holding this component to the controller.
 */
package app.core;

import android.os.SystemClock;
import android.view.Surface;

import java.util.Map;

public final class FirstFrameTimer extends BasePlayerComponent {
    public boolean resumed;
    public boolean rendering;
    public long renderStartTime;
    public long firstFrameDuration;
    public PlayerStateListener frameTracker;

    public FirstFrameTimer(ComponentContext componentContext) {
        super(componentContext);
    }

    @Override
    public final void onResume() {
        this.resumed = true;
    }

    @Override
    public final void onSurfaceChanged(Surface surface) {
        PlayerStateListener listener;
        if (this.rendering) {
            long currentTime = SystemClock.elapsedRealtime();
            listener = frameTracker;

        }
    }

    @Override
    public final void onFrameDisplayed() {
        PlayerStateListener cur_lis = null;
        // The zero check limits measurement to the first displayed frame after each start. For
        // example, a start at 1000 ms and a frame at 1250 ms store 250, and later frames are
        // skipped.
        if (rendering && firstFrameDuration == 0) {
            firstFrameDuration = SystemClock.elapsedRealtime() - renderStartTime;
            cur_lis = frameTracker;
        }
    }

    @Override
    public final void onFrameReady() {
        PlayerStateListener listener;
        if (this.rendering) {
            long currentTime = SystemClock.elapsedRealtime();
            listener = frameTracker;

        }
    }

    @Override
    public final void onRelease() {
        this.resumed = false;
        this.rendering = false;
    }

    @Override
    public final void applyPlayParams(Map<String, Object> metadata) {
        // Parameters applied without a preceding onResume do not restart timing. The arm flag is
        // cleared either way, so each resume arms at most one start.
        if (this.resumed) {
            this.rendering = true;
            this.renderStartTime = SystemClock.elapsedRealtime();
            this.firstFrameDuration = 0;
        }
        this.resumed = false;
    }

    @Override
    public final void configureEngine() {
        PlaybackController controller = context.getEngine();
        if (controller == null) {
            return;
        }
        controller.addListener(new FirstFrameListener(this));
    }
}
