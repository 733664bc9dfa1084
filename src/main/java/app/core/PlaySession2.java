package app.core;

/**
 * One play as a player reports it to its listeners (FeedListener3).
 */
public final class PlaySession2 {
}
