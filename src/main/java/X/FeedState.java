/*
 * Holder component reporting its feed type and a feed flag that may be null.
 */
package X;

/**
 * The component that tells a feed item holder which feed it is shown in.
 */
public interface FeedState extends HolderComponent {
    FeedType getFeedType();

    Boolean getFeedFlag();
}
