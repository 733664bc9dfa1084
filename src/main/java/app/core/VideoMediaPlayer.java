/*
 * Declares the whole contract between callers and a video player. It covers setting a data source
 * and its options, choosing an output surface or holder, and driving playback through prepare,
 * start, pause, seek, loop, stop and release. It also covers queries for position, duration, state
 * and stream details. Options and commands come in several shapes: a typed getOption, int-keyed
 * floats, Bundles and JSON.
 */
package app.core;

import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.json.JSONObject;

/**
 * Every method is abstract, so an implementation has to supply all of them, including both
 * setDisplay and setSurface or setOutputSurface outputs.
 */
public interface VideoMediaPlayer {
    <T> T getOption(MainThreadHandlerBase<T> option);

    void setBufferSize(int size);

    boolean isBuffering();

    /**
     * Numeric options are read by int key here, while getOption returns a type fixed by its
     * MainThreadHandlerBase argument.
     */
    float getFloatOption(int option);

    boolean isReady();

    boolean isCompleted();

    int getTrackCount();

    void setPlaybackRate(float rate);

    void prepareAsync();

    void seekToStart();

    /**
     * Takes the same PlayRequest type that setPlayRequest accepts.
     */
    void setListener(PlayRequest listener);

    void clearSurface();

    void setDataSourceCallback(DataSourceCallback callback);

    /**
     * Commands go by int type with a Bundle. updateConfig below pairs an int type with JSON
     * instead.
     */
    void sendCommand(int type, Bundle params);

    void setSize(int width, int height);

    void setAutoPlay(boolean autoPlay);

    void updateConfig(int type, JSONObject config);

    void requestFocus();

    void setAudioStream(int audioStream);

    boolean hasAudio();

    void applyParams(Bundle params);

    /**
     * Same as applyParams, with the extra HDR color-space flag passed through.
     */
    void applyParamsWithFlag(Bundle params, boolean needHdrColorSpace);

    void setCallback(PlayerCallback2 callback);

    void setMute(boolean mute);

    void setOutputSurface(Surface surface);

    void setRenderer(PlayerRenderer renderer);

    void setPlayerSettings(PlayerSettings settings);

    String getSourceUrl();

    void setPriority(PlayerPriority priority);

    void setVolumeScale(float scale);

    void setSourceInfo(PlayerSourceInfo sourceInfo);

    void setDataSourceUrl(String url);

    void flush();

    void unprepare();

    void setLoopCount(int count);

    void setMonitorHolder(MonitorHolder monitorHolder);

    void setPlayRequest(PlayRequest request);

    long getCurrentPosition();

    long getDuration();

    /**
     * isReady, getState and isPlaying match VideoPlayerState's signatures, so one class can
     * implement both interfaces with the same three methods.
     */
    int getState();

    VideoStreamInfo getVideoInfo();

    void init();

    boolean isPlaying();

    void pause();

    void release();

    void render();

    void resume();

    void setDisplay(SurfaceHolder holder);

    void setLoop(boolean loop);

    void setSurface(Surface surface);

    /**
     * Left and right channels are set separately, unlike setMute and setVolumeScale.
     */
    void setVolume(float leftVolume, float rightVolume);

    void start();

    void stop();
}
