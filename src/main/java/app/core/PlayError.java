package app.core;

/**
 * The error a play failed or was retried with (VideoPlayListener.onPlayFailed, onRetryOnError).
 */
public final class PlayError {
}
