/*
 * Every callback except onFrameAboutToBeRendered names its play by the String key, so one listener
 * can follow several plays at once. Many callbacks also pass that play's PlaySession2. Only
 * onPlayPause has a body, an empty default, so an implementer must write every other method, even
 * the ones it ignores.
 */
package app.core;

import java.util.Map;

import org.json.JSONObject;

/**
 * What a player reports to its listeners about one play, by the play's key: prepare, first frame,
 * playing, pause, resume, stop, completion, buffering, seeks, errors and retries, size and bitrate
 * changes, progress and engine events.
 */
public interface VideoPlayListener {
    void onBuffering(String key, boolean flag, PlaySession2 session);

    void onSeekStart(String key, int seekTime, float progress);

    void onSeekEnd(String key, boolean seeked);

    void onSpeedChanged(String key, float speed);

    void onPreparePlay(String key, PlaySession2 session);

    void onPlayPrepared(String key);

    void onPlaying(String key, PlaySession2 session);

    void onResumePlay(String key, PlaySession2 session);

    void onPausePlay(String key, PlaySession2 session);

    void onStopPlay(String key);

    /**
     * onPlayCompleted carries a loop count, while onPlayCompletedFirstTime carries the session
     * instead.
     */
    void onPlayCompleted(String key, int loopCount);

    void onPlayCompletedFirstTime(String key, PlaySession2 session);

    void onPlayFailed(String key, PlayError error, PlaySession2 session);

    void onRetryOnError(String key, PlayError error);

    void onVideoSizeChanged(String key, int width, int height);

    void onVideoBitrateChanged(String key, VideoQuality quality, int bitrate);

    void onLoopPlay(String key, int loopCount);

    void onMaskInfoCallback(String key, ErrorInfo errorInfo);

    void onPlayProgressChange(String key, long currentPlayTime, long totalPlayTime);

    void onBufferedTimeMs(String key, long bufferedMs);

    /**
     * bufferedPercent arrives as a long, next to an int progress.
     */
    void onBufferedPercent(String key, long bufferedPercent, int progress);

    void onPlayPrepare(String key);

    void onPreRenderReady(String key);

    void onPreRenderSessionMissed(String key);

    /**
     * No key is passed, so the arguments alone do not tell which play the frame belongs to. extra
     * is a raw Map.
     */
    void onFrameAboutToBeRendered(int width, long durationMs, long positionMs, Map extra);

    default void onPlayPause(String key) {
    }

    void onPlayStop(String key, JSONObject info, PlaySession2 session);

    void onDecoderBuffering(String key, boolean flag, PlaySession2 session);

    void onCompleteLoaded(String key, boolean loaded);

    void onPlayRelease(String key);

    void onLiveRenderFirstFrame(String key, FirstFrameInfo frameInfo);

    void onPlayerInternalEvent(String key, int eventType, JSONObject data);

    void onRenderFirstFrame(String key, FirstFrameInfo frameInfo);
}
