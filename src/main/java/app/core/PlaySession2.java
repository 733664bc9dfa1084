package app.core;

/**
 * One play as a player reports it to its listeners (VideoPlayListener).
 */
public final class PlaySession2 {
}
