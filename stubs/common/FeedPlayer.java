// Stand-in for the short-video player SDK's player: no decoder or renderer exists here, so it keeps the bound view, the
// item to play, the applied config, its listeners and whether play was asked for, and nothing is drawn. It reports to
// its VideoPlayListener listeners, on the main thread and keyed by the item's aid, what an engine reports: when an item
// with a video is to be played (setPlayItem while play is asked for, or resume) onPreparePlay, onRenderFirstFrame,
// onPlaying; a later pause onPausePlay, a resume after it onResumePlay, stop onPlayStop; a new item starts with
// onPreparePlay again. No media clock runs, so there is no progress, buffering or completion.
package common;

import android.os.Handler;
import android.os.Looper;

import app.core.VideoPlayListener;
import app.core.FirstFrameInfo;
import app.core.PlaySession2;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.json.JSONObject;

public class FeedPlayer implements app.core.PlayerState {
    public final PlayerSpec spec;
    public final List<VideoPlayListener> listeners = new CopyOnWriteArrayList<>();
    public volatile PlayerViewHolder view;
    public volatile PlayItem item;
    public volatile PlaybackConfig config;
    public volatile boolean playRequested;
    public volatile boolean released;
    /** The item whose play has started (prepare reported), and that play's session. */
    private PlayItem started;
    private PlaySession2 session;
    private final Handler main = new Handler(Looper.getMainLooper());

    public FeedPlayer(PlayerSpec spec) {
        this.spec = spec;
    }

    public void bindView(PlayerViewHolder holder) {
        view = holder;
    }

    public void setPlayItem(PlayItem playItem) {
        item = playItem;
        if (playRequested) {
            start();
        }
    }

    public void addListener(VideoPlayListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(VideoPlayListener listener) {
        listeners.remove(listener);
    }

    public void applyConfig(PlaybackConfig playbackConfig) {
        config = playbackConfig;
    }

    public void resume() {
        if (released) {
            return;
        }
        boolean wasPlaying = playRequested;
        playRequested = true;
        if (started != item) {
            start();
        } else if (!wasPlaying && started != null) {
            String key = key(started);
            PlaySession2 play = session;
            report(l -> l.onResumePlay(key, play));
        }
    }

    public void pause() {
        if (playRequested && started != null) {
            String key = key(started);
            PlaySession2 play = session;
            report(l -> l.onPausePlay(key, play));
        }
        playRequested = false;
    }

    public void stop() {
        if (started != null) {
            String key = key(started);
            PlaySession2 play = session;
            report(l -> l.onPlayStop(key, new JSONObject(), play));
        }
        playRequested = false;
        item = null;
        started = null;
    }

    public void release() {
        stop();
        view = null;
        listeners.clear();
        released = true;
    }

    /** The player's state as the feed reads it: this player itself. */
    public app.core.PlayerState getPlayerState() {
        return this;
    }

    /** Ready once it has an item to play. */
    @Override
    public boolean isReady() {
        return item != null && !released;
    }

    /** No engine runs here, so there is no engine state code: always 0. */
    @Override
    public int getState() {
        return 0;
    }

    /** Playing while play was asked for (resume) and not paused or stopped since. */
    @Override
    public boolean isPlaying() {
        return playRequested;
    }

    /**
     * Starts the current item's play: prepare, its first frame (nothing is drawn), then playing; an item without a video
     * (the feed's cards) has nothing to play.
     */
    private void start() {
        started = item != null && item.video != null ? item : null;
        if (started == null) {
            return;
        }
        session = new PlaySession2();
        String key = key(started);
        PlaySession2 play = session;
        report(l -> l.onPreparePlay(key, play));
        report(l -> l.onRenderFirstFrame(key, new FirstFrameInfo()));
        report(l -> l.onPlaying(key, play));
    }

    private static String key(PlayItem playItem) {
        return ((Aweme) playItem.item).aid;
    }

    /** Tells each listener on the main thread, after the caller's own work, as an engine's callbacks come. */
    private void report(Consumer<VideoPlayListener> event) {
        main.post(() -> {
            for (VideoPlayListener listener : listeners) {
                event.accept(listener);
            }
        });
    }
}
