/*
 * Fans player UI events out to a shared static list of OnUIPlayListener objects through one static
 * instance that is itself a listener. Most callbacks loop over the list in order and call the same
 * overload with unchanged arguments. Several overloads are left empty and never reach the
 * listeners. The class has no add or remove methods, so callers change the public list itself. The
 * list's kind is chosen once from a feature flag, and it decides whether the list may change
 * during dispatch.
 */
package app.core;

import com.ss.android.ugc.aweme.player.sdk.api.OnUIPlayListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public final class PlayListenerBroadcaster implements OnUIPlayListener {
    /**
     * Shared instance to hand to the player. All instances would dispatch to the same static list
     * anyway.
     */
    public static final PlayListenerBroadcaster instance = new PlayListenerBroadcaster();
    // A copy-on-write list is used when the flag is on, so listeners may change while events are dispatched.
    public static final List<OnUIPlayListener> listeners = ((Boolean) PlayerFeatureFlags.concurrentPlayListeners.getValue()).booleanValue() ? new CopyOnWriteArrayList<>() : new ArrayList<>();

    /**
     * Every call fails with a RuntimeException that has an empty message, so nothing may rely on
     * getting a wrapped listener from this class.
     */
    @Override
    public OnUIPlayListener getWrapperedListener() {
        throw new RuntimeException("");
    }

    /**
     * Dispatch runs on the caller's thread in list order. An exception from one listener ends the
     * loop, so later listeners miss the event and the exception reaches the caller. The same holds
     * for every forwarding method below. An empty list makes the call a no-op.
     */
    @Override
    public void onBufferedPercent(String playId, long mediaSourceId, int percent) {
        for (OnUIPlayListener it : listeners) {
            it.onBufferedPercent(playId, mediaSourceId, percent);
        }
    }

    @Override
    public void onBufferedTimeMs(String playId, long time) {
        for (OnUIPlayListener it : listeners) {
            it.onBufferedTimeMs(playId, time);
        }
    }

    /**
     * Each overload forwards only to its own counterpart. A listener that gets this session
     * variant is not also sent the two-argument onBuffering, so it must implement whichever
     * overloads the player actually calls.
     */
    @Override
    public void onBuffering(String playId, boolean isBuffered, PlaySession2 session) {
        for (OnUIPlayListener it : listeners) {
            it.onBuffering(playId, isBuffered, session);
        }
    }

    @Override
    public void onBuffering(String playId, boolean isBuffered) {
        for (OnUIPlayListener it : listeners) {
            it.onBuffering(playId, isBuffered);
        }
    }

    /**
     * Left empty: this overload without a playId is not forwarded, so registered listeners never
     * see it through the broadcaster.
     */
    @Override
    public void onBuffering(boolean isBuffered) {
    }

    @Override
    public void onCompleteLoaded(String playId, boolean isCompleted) {
        for (OnUIPlayListener it : listeners) {
            it.onCompleteLoaded(playId, isCompleted);
        }
    }

    @Override
    public void onDecoderBuffering(String playId, boolean isBuffered) {
        for (OnUIPlayListener it : listeners) {
            it.onDecoderBuffering(playId, isBuffered);
        }
    }

    @Override
    public void onDecoderBuffering(String playId, boolean isBuffered, PlaySession2 session) {
        for (OnUIPlayListener it : listeners) {
            it.onDecoderBuffering(playId, isBuffered, session);
        }
    }

    /**
     * Dropped like the boolean-only onBuffering above; only the playId overloads reach listeners.
     */
    @Override
    public void onDecoderBuffering(boolean isBuffered) {
    }

    /**
     * The same map object goes to every listener. If the map is mutable, a change made by an
     * earlier listener is seen by the later ones.
     */
    @Override
    public void onFrameAboutToBeRendered(int videoTrackGroupIndex, long timeUs, long systemTimeNs, Map<Integer, String> eventParams) {
        for (OnUIPlayListener it : listeners) {
            it.onFrameAboutToBeRendered(videoTrackGroupIndex, timeUs, systemTimeNs, eventParams);
        }
    }

    /**
     * Dropped even though it carries a playId, as is onLoopPlay below.
     */
    @Override
    public void onLiveRenderFirstFrame(String playId, FirstFrameInfo info) {
    }

    @Override
    public void onLoopPlay(String playId, int loopCount) {
    }

    @Override
    public void onMaskInfoCallback(String playId, ErrorInfo info) {
        for (OnUIPlayListener it : listeners) {
            it.onMaskInfoCallback(playId, info);
        }
    }

    @Override
    public void onPausePlay(String playId, PlaySession2 session) {
        for (OnUIPlayListener it : listeners) {
            it.onPausePlay(playId, session);
        }
    }

    @Override
    public void onPausePlay(String playId) {
        for (OnUIPlayListener it : listeners) {
            it.onPausePlay(playId);
        }
    }

    @Override
    public void onPlayCompleted(String playId, int loopCount) {
        for (OnUIPlayListener it : listeners) {
            it.onPlayCompleted(playId, loopCount);
        }
    }

    @Override
    public void onPlayCompletedFirstTime(String playId, PlaySession2 session) {
        for (OnUIPlayListener it : listeners) {
            it.onPlayCompletedFirstTime(playId, session);
        }
    }

    @Override
    public void onPlayCompletedFirstTime(String playId) {
        for (OnUIPlayListener it : listeners) {
            it.onPlayCompletedFirstTime(playId);
        }
    }

    @Override
    public void onPlayCompleted(String playId) {
        for (OnUIPlayListener it : listeners) {
            it.onPlayCompleted(playId);
        }
    }

    @Override
    public void onPlayFailed(String playId, PlayError error, PlaySession2 session) {
        for (OnUIPlayListener it : listeners) {
            it.onPlayFailed(playId, error, session);
        }
    }

    @Override
    public void onPlayFailed(String playId, PlayError error) {
        for (OnUIPlayListener it : listeners) {
            it.onPlayFailed(playId, error);
        }
    }

    /**
     * Only the playId overloads of onPlayFailed are forwarded; this error-only form is dropped.
     */
    @Override
    public void onPlayFailed(PlayError error) {
    }

    @Override
    public void onPlayPause(String playId) {
        for (OnUIPlayListener it : listeners) {
            it.onPlayPause(playId);
        }
    }

    @Override
    public void onPlayPrepare(String playId) {
        for (OnUIPlayListener it : listeners) {
            it.onPlayPrepare(playId);
        }
    }

    /**
     * Dropped, unlike onPlayPrepare above, which is forwarded. A listener relying on
     * onPlayPrepared gets nothing from here.
     */
    @Override
    public void onPlayPrepared(String playId) {
    }

    @Override
    public void onPlayProgressChange(String playId, long mediaSourceId, long durationMs) {
        for (OnUIPlayListener it : listeners) {
            it.onPlayProgressChange(playId, mediaSourceId, durationMs);
        }
    }

    /**
     * The seconds-based progress overload is dropped; only the playId, mediaSourceId and
     * durationMs form is forwarded.
     */
    @Override
    public void onPlayProgressChange(float timeS) {
    }

    @Override
    public void onPlayRelease(String playId) {
        for (OnUIPlayListener it : listeners) {
            it.onPlayRelease(playId);
        }
    }

    @Override
    public void onPlayStop(String playId, boolean isStop) {
        for (OnUIPlayListener it : listeners) {
            it.onPlayStop(playId, isStop);
        }
    }

    @Override
    public void onPlayStop(String playId) {
        for (OnUIPlayListener it : listeners) {
            it.onPlayStop(playId);
        }
    }

    /**
     * The extra JSONObject is shared by reference, so edits one listener makes are visible to the
     * next, as with the map above.
     */
    @Override
    public void onPlayStop(String playId, JSONObject extra) {
        for (OnUIPlayListener it : listeners) {
            it.onPlayStop(playId, extra);
        }
    }

    @Override
    public void onPlayStop(String playId, JSONObject extra, PlaySession2 session) {
        for (OnUIPlayListener it : listeners) {
            it.onPlayStop(playId, extra, session);
        }
    }

    @Override
    public void onPlayerInternalEvent(String playId, int type, JSONObject info) {
        for (OnUIPlayListener it : listeners) {
            it.onPlayerInternalEvent(playId, type, info);
        }
    }

    @Override
    public void onPlaying(String playId) {
        for (OnUIPlayListener it : listeners) {
            it.onPlaying(playId);
        }
    }

    @Override
    public void onPlaying(String playId, PlaySession2 session) {
        for (OnUIPlayListener it : listeners) {
            it.onPlaying(playId, session);
        }
    }

    @Override
    public void onPreRenderSessionMissed(String playId) {
        for (OnUIPlayListener it : listeners) {
            it.onPreRenderSessionMissed(playId);
        }
    }

    /**
     * Only the two-argument onPreparePlay with a session is forwarded; this one-argument form is
     * dropped.
     */
    @Override
    public void onPreparePlay(String playId) {
    }

    @Override
    public void onPreparePlay(String playId, PlaySession2 session) {
        for (OnUIPlayListener it : listeners) {
            it.onPreparePlay(playId, session);
        }
    }

    @Override
    public void onRenderFirstFrame(String playId, FirstFrameInfo firstFrameInfo) {
        for (OnUIPlayListener it : listeners) {
            it.onRenderFirstFrame(playId, firstFrameInfo);
        }
    }

    @Override
    public void onRenderFirstFrameFromResume(String playId) {
        for (OnUIPlayListener it : listeners) {
            it.onRenderFirstFrameFromResume(playId);
        }
    }

    /**
     * The first-frame overload without a playId is dropped; only the playId form is forwarded.
     */
    @Override
    public void onRenderFirstFrame(FirstFrameInfo firstFrameInfo) {
    }

    /**
     * Dropped: no listener is told about render readiness through the broadcaster.
     */
    @Override
    public void onRenderReady(PlaySession2 session) {
    }

    @Override
    public void onResumePlay(String playId, PlaySession2 session) {
        for (OnUIPlayListener it : listeners) {
            it.onResumePlay(playId, session);
        }
    }

    @Override
    public void onResumePlay(String playId) {
        for (OnUIPlayListener it : listeners) {
            it.onResumePlay(playId);
        }
    }

    @Override
    public void onRetryOnError(String playId, PlayError error) {
        for (OnUIPlayListener it : listeners) {
            it.onRetryOnError(playId, error);
        }
    }

    /**
     * The error-only retry overload is dropped; only the playId form is forwarded.
     */
    @Override
    public void onRetryOnError(PlayError error) {
    }

    @Override
    public void onSeekEnd(String playId, boolean isComplete) {
        for (OnUIPlayListener it : listeners) {
            it.onSeekEnd(playId, isComplete);
        }
    }

    @Override
    public void onSeekStart(String playId, int currentPosition, float precent) {
        for (OnUIPlayListener it : listeners) {
            it.onSeekStart(playId, currentPosition, precent);
        }
    }

    @Override
    public void onSpeedChanged(String playId, float speed) {
        for (OnUIPlayListener it : listeners) {
            it.onSpeedChanged(playId, speed);
        }
    }

    @Override
    public void onStopPlay(String playId) {
        for (OnUIPlayListener it : listeners) {
            it.onStopPlay(playId);
        }
    }

    @Override
    public void onVideoBitrateChanged(String playId, VideoQuality newQuality, int cachedDuration) {
        for (OnUIPlayListener it : listeners) {
            it.onVideoBitrateChanged(playId, newQuality, cachedDuration);
        }
    }

    @Override
    public void onVideoSizeChanged(String playId, int videoWidth, int videoHeight) {
        for (OnUIPlayListener it : listeners) {
            it.onVideoSizeChanged(playId, videoWidth, videoHeight);
        }
    }
}
