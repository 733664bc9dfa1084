package app.core;

/**
 * The mask info a player reports for a play (FeedListener3.onMaskInfoCallback).
 */
public final class ErrorInfo {
}
