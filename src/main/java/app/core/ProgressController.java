package app.core;

/**
 * Position and duration are ints here, while VideoMediaPlayer uses longs.
 */
public interface ProgressController {
    int getPosition();

    int getDuration();

    void start();

    void pause();

    void stop();

    void reset();

    int getState();
}
