package app.core;

/**
 * What a player reports with a play's first rendered frame (FeedListener3.onRenderFirstFrame).
 */
public final class FirstFrameInfo {
}
