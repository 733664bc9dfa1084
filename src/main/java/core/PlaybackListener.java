package core;

/**
 * Listener of a PlaybackController. No method of it is called by the files in the build.
 */
public interface PlaybackListener {
}
