/*
 * Controls for a player's playback settings. Options are read by typed key, the player can be
 * reset, and speed, mute and looping can each be set and read back.
 */
package app.core;

/**
 * Speed, mute and looping each have a setter paired with a getter.
 */
public interface MediaPlayerControls {

    <T> T getOption(MainThreadHandlerBase<T> option);

    void reset();

    float getFloatOption(int option);

    void setSpeed(float speed);

    float getSpeed();

    void setMute(boolean mute);

    VideoStreamInfo getVideoInfo();

    boolean isLooping();

    boolean isMute();

    void setLooping(boolean isLooping);
}
