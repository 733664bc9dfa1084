/*
 * Every VideoPlayListener callback has an empty body, so a subclass writes only the events it
 * needs. Several callbacks come in similar-named pairs where one is overridable and the other
 * final, so a subclass must pick the right member of each pair.
 */
package app.core;

import java.util.Map;

import org.json.JSONObject;

/**
 * A no-op VideoPlayListener. Subclasses can override only onBuffering, onPreparePlay, onPlayPrepared, onPlaying,
 * onResumePlay, onPausePlay, onStopPlay, onPlayCompletedFirstTime, onPlayProgressChange,
 * onPlayPause, onPlayStop and onRenderFirstFrame. The final callbacks are always ignored.
 */
public class BasePlayerListener implements VideoPlayListener {
    @Override
    public void onBuffering(String key, boolean flag, PlaySession2 session) {}

    @Override
    public final void onSeekStart(String key, int seekTime, float progress) {}

    @Override
    public final void onSeekEnd(String key, boolean seeked) {}

    @Override
    public final void onSpeedChanged(String key, float speed) {}

    @Override
    public void onPreparePlay(String key, PlaySession2 session) {}

    /**
     * Not to be confused with the final onPlayPrepare further down; this one, which takes only the
     * key, is the prepare event a subclass can receive.
     */
    @Override
    public void onPlayPrepared(String key) {}

    @Override
    public void onPlaying(String key, PlaySession2 session) {}

    @Override
    public void onResumePlay(String key, PlaySession2 session) {}

    @Override
    public void onPausePlay(String key, PlaySession2 session) {}

    @Override
    public void onStopPlay(String key) {}

    @Override
    public final void onPlayCompleted(String key, int loopCount) {}

    @Override
    public void onPlayCompletedFirstTime(String key, PlaySession2 session) {}

    @Override
    public final void onPlayFailed(String key, PlayError error, PlaySession2 session) {}

    @Override
    public final void onRetryOnError(String key, PlayError error) {}

    @Override
    public final void onVideoSizeChanged(String key, int width, int height) {}

    @Override
    public final void onVideoBitrateChanged(String key, VideoQuality quality, int bitrate) {}

    @Override
    public final void onLoopPlay(String key, int loopCount) {}

    @Override
    public final void onMaskInfoCallback(String key, ErrorInfo errorInfo) {}

    @Override
    public void onPlayProgressChange(String key, long currentPlayTime, long totalPlayTime) {}

    @Override
    public final void onBufferedTimeMs(String key, long bufferedMs) {}

    @Override
    public final void onBufferedPercent(String key, long bufferedPercent, int progress) {}

    /**
     * Final, unlike onPlayPrepared above, so a subclass that declares onPlayPrepare fails to
     * compile.
     */
    @Override
    public final void onPlayPrepare(String key) {}

    @Override
    public final void onPreRenderReady(String key) {}

    @Override
    public final void onPreRenderSessionMissed(String key) {}

    @Override
    public final void onFrameAboutToBeRendered(int width, long durationMs, long positionMs, Map extra) {}

    /**
     * onPausePlay and onStopPlay above, and onPlayPause and onPlayStop here, are four separate
     * overridable callbacks; of them only onPlayStop carries a JSONObject info.
     */
    @Override
    public void onPlayPause(String key) {}

    @Override
    public void onPlayStop(String key, JSONObject info, PlaySession2 session) {}

    /**
     * Decoder buffering is final; a subclass tracking buffering must use onBuffering, which has
     * the same parameters.
     */
    @Override
    public final void onDecoderBuffering(String key, boolean flag, PlaySession2 session) {}

    @Override
    public final void onCompleteLoaded(String key, boolean loaded) {}

    @Override
    public final void onPlayRelease(String key) {}

    /**
     * The live first-frame event is final; only onRenderFirstFrame at the end reaches subclasses.
     */
    @Override
    public final void onLiveRenderFirstFrame(String key, FirstFrameInfo frameInfo) {}

    @Override
    public final void onPlayerInternalEvent(String key, int eventType, JSONObject data) {}

    @Override
    public void onRenderFirstFrame(String key, FirstFrameInfo frameInfo) {}
}
