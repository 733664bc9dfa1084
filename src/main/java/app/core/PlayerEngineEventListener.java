/*
 * Callback contract a player engine uses to report to one listener. It covers its lifecycle
 * (prepare, start, loop, pause, stop, reset, release), seek and completion, buffering and
 * progress, volume, mute and speed changes, info codes, custom, JSON and timed events, and
 * per-frame render notices.
 */
package app.core;

import java.util.Map;

import org.json.JSONObject;

/**
 * Every method is abstract, so an implementation has to handle each lifecycle, state and render
 * callback, even ones it ignores.
 */
public interface PlayerEngineEventListener {
    void onPrepared();

    void onStart();

    void onLoop();

    void onRelease();

    void onReset();

    void onStop();

    void onPause();

    void onSpeedChanged(float speed, int outRenderFps);

    void onInfo(int infoCode, int extra, String message);

    void onSeekComplete();

    void onComplete();

    /**
     * extras is a raw Map, so its entry types are unchecked.
     */
    void onCustomEvent(int eventType, int code, Object data, Map extras);

    void onRenderStart();

    void onVolumeChanged(float volume);

    void onMuteChanged(boolean isMuted);

    void onProgress(long position);

    void onJsonEvent(int state, JSONObject json);

    void onTimedEvent(int textType, long time);

    void onBuffering(boolean isBuffering);

    /**
     * renderInfo maps Integer keys to String values, and it arrives with each frame's type, pts
     * and timestamp before the frame is rendered.
     */
    void onFrameAboutToBeRendered(int type, long pts, long timestamp, Map<Integer, String> renderInfo);
}
