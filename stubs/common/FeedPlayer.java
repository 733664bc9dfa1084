// Stand-in for the short-video player SDK's player: no decoder or renderer exists here, so it keeps the bound view, the
// item to play, the applied config, its listeners and whether play was asked for; nothing is drawn and no play event is
// reported to the listeners.
package common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FeedPlayer implements app.core.PlayerState {
    public final PlayerSpec spec;
    public final List<Object> listeners = new CopyOnWriteArrayList<>();
    public volatile PlayerViewHolder view;
    public volatile PlayItem item;
    public volatile PlaybackConfig config;
    public volatile boolean playRequested;
    public volatile boolean released;

    public FeedPlayer(PlayerSpec spec) {
        this.spec = spec;
    }

    public void bindView(PlayerViewHolder holder) {
        view = holder;
    }

    public void setPlayItem(PlayItem playItem) {
        item = playItem;
    }

    public void addListener(Object listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void applyConfig(PlaybackConfig playbackConfig) {
        config = playbackConfig;
    }

    public void resume() {
        if (!released) {
            playRequested = true;
        }
    }

    public void pause() {
        playRequested = false;
    }

    public void stop() {
        playRequested = false;
        item = null;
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
}
