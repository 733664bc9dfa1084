package X;

/**
 * The edit preview's video player.
 */
public interface ImagePlaybackCallbacks {
}
