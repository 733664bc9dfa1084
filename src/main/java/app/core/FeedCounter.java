/*
 * Mutable integer counter contract: read it, overwrite it or reset it.
 */
package app.core;

/**
 * A page's position counter: the feed pipelines read how far the user got.
 */
public interface FeedCounter {
    int get();

    void update(int value);

    void reset();
}
