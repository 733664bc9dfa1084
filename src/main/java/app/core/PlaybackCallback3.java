package app.core;

/**
 * Reports whether a play attempt succeeded or failed, without further detail.
 */
public interface PlaybackCallback3 {

    void onPlaySuccess();

    void onPlayFailed();
}
