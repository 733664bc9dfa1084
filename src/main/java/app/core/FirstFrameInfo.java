package app.core;

/**
 * What a player reports with a play's first rendered frame (VideoPlayListener.onRenderFirstFrame).
 */
public final class FirstFrameInfo {
}
