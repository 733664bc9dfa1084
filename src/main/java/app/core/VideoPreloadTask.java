package app.core;

/**
 * A preload task for one video url model.
 */
public final class VideoPreloadTask {
}
