/*
 * Contract for a video player. It loads and plays single videos or playlists, sets volume, speed,
 * looping and layout, and controls resume, pause, stop, reset and release. It also manages feed
 * listeners and the bound view host. Further getters expose the player context, helper and
 * playback callback, plus PlayerInfo and PlayerState views for reading position and readiness.
 */
package app.core;

import java.util.List;

public interface VideoPlayer {
    void play(PlayerVideoInfo video);

    void setVideoInfo(PlayerVideoInfo video);

    void setPlayerTag(String tag);

    void setSessionId(String sessionId);

    void setSettings(PlayerSettings settings);

    void setVolume(float volume);

    void setSpeed(float speed);

    void setLoop(boolean loop);

    void playWithSource(String source, List<PlayerVideoInfo> videos);

    void setLayout(LayoutEntry layout);

    void setPlaylist(List<PlayerVideoInfo> videos);

    void updatePlaylist(List<PlayerVideoInfo> videos);

    void resume();

    void pause();

    void stop();

    void reset();

    void release();

    PlayerContext getPlayerContext();

    void addFeedListener(VideoPlayListener listener);

    void removeFeedListener(VideoPlayListener listener);

    void setFeedListener(VideoPlayListener listener);

    /**
     * setPlayView, attachView, detachView and clearView manage the PlayerViewHost bound to this
     * player.
     */
    void setPlayView(PlayerViewHost playerView);

    void attachView(PlayerViewHost playerView);

    void detachView(PlayerViewHost playerView);

    void clearView();

    PlayerHelper getPlayerHelper();

    PlayResultCallback getPlaybackCallback();

    PlayerInfo getPlayerInfo();

    PlayerState getPlayerState();

}
