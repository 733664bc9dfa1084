/*
 * Component ability a page exposes, implemented for the feed fragment by
 * FeedFragmentRefreshCallback.
 */
package app.core;

/**
 * A feed page's refresh ability: isEnabled moves to the next item when it can (false when it did not),
 * onRefresh(source) asks the page for a pull-to-refresh from the given source.
 */
public interface FeedPageRefreshCallback extends Component {
    boolean isEnabled();

    void onRefresh(int source);
}
