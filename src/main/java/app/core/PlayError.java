package app.core;

/**
 * The error a play failed or was retried with (FeedListener3.onPlayFailed, onRetryOnError).
 */
public final class PlayError {
}
