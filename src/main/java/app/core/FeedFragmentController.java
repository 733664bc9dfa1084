/*
 * pause and resume take no arguments, so callers only toggle playback; state queries and listener
 * registration go through the same ability.
 */
package app.core;

/**
 * The For You feed page's player control, supplied as an ability of the feed fragment: the root
 * page pauses the feed while the author profile is shown and resumes it on the way back.
 */
public interface FeedFragmentController extends Component {
    void pause();

    void resume();

    /** The feed player's state; null without a player. */
    PlayerState getPlayerState();

    /** Adds a listener to the feed player's callbacks (the video cell's holders). */
    void addListener(VideoPlayListener listener);

    /** Told when the feed's interest guide card is shown; nothing to do by default. */
    default void onInterestCardShown() {
    }
}
