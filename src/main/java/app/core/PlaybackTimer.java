/*
 * Records a start time for the very first playback in the process. The static firstPlay starts
 * true and is cleared by the first onRelease, or by an applyPlayParams that follows an onResume.
 * While it stays true, each applyPlayParams stamps startTime. configureEngine adds a
 * PlaybackTimerListener and a PlaybackTimerRenderListener, both holding this component, to the
 * controller and its render controller.
 */
package app.core;

import android.os.SystemClock;

import java.util.Map;

public final class PlaybackTimer extends BasePlayerComponent {
    /**
     * Static, so all instances share it, and this class never sets it back to true.
     */
    public static boolean firstPlay = true;
    public long startTime;
    public JsonCacheBase tracker;
    public boolean playing;
    public boolean paused;
    public Map<String, Object> extras;
    public String sourceKey;
    public long lastTime;

    public PlaybackTimer(ComponentContext componentContext) {
        super(componentContext);
    }

    @Override
    public final void onPause() {
        this.paused = false;
    }

    @Override
    public final void onResume() {
        this.playing = true;
    }

    @Override
    public final void onRelease() {
        this.playing = false;
        firstPlay = false;
        this.paused = false;
    }

    @Override
    public final void applyPlayParams(Map<String, Object> metadata) {
        if (this.playing) {
            firstPlay = false;
        }
        if (firstPlay) {
            startTime = SystemClock.elapsedRealtime();
        }
        this.playing = false;
    }

    @Override
    public final void configureEngine() {
        PlaybackController controller = context.getEngine();
        if (controller == null) {
            return;
        }
        controller.addListener(new PlaybackTimerListener(this));
        PlaybackTimerRenderListener renderListener = new PlaybackTimerRenderListener(this);
        controller.renderController.addRenderListener(renderListener);
    }
}
