package app.core;

/**
 * The mask info a player reports for a play (VideoPlayListener.onMaskInfoCallback).
 */
public final class ErrorInfo {
}
